/*
 * Sends an enquiry about a property to the public FYS API and returns the API's EnquiryResponse.
 * The enquiry carries a message plus sender, representative and property details. These four parts
 * are combined into one post body in the constructor. execute posts that same body on every run,
 * under the shared FYS retry policy.
 */
package co.renmevex.android.pro.usecase.fys;

import co.renmevex.android.pro.core.api.FysPublicApi;
import co.renmevex.android.pro.core.dto.fys.v1.EnquiryProperty;
import co.renmevex.android.pro.core.dto.fys.v1.EnquiryRepresentant;
import co.renmevex.android.pro.core.dto.fys.v1.EnquiryResponse;
import co.renmevex.android.pro.core.dto.fys.v1.EnquirySender;
import co.renmevex.android.pro.core.dto.fys.v1.request.EnquiryPostBody;
import co.renmevex.android.pro.request.RetrofitRequest;

import com.octo.android.robospice.retry.RetryPolicy;

public class SendEnquiry extends RetrofitRequest<EnquiryResponse, FysPublicApi> {

    private final EnquiryPostBody body;

    public SendEnquiry(String message, EnquirySender sender, EnquiryRepresentant representant,
                       EnquiryProperty property) {

        super(EnquiryResponse.class, FysPublicApi.class);
        // No argument is checked here before the body is built.
        this.body = new EnquiryPostBody(message, sender, representant, property);
    }

    public static SendEnquiry create(String message, EnquirySender sender,
                                     EnquiryRepresentant representant, EnquiryProperty property) {
        return new SendEnquiry(message, sender, representant, property);
    }

    @Override
    public RetryPolicy retryPolicy() {
        return getFysRetryPolicy();
    }

    @Override
    protected EnquiryResponse execute(FysPublicApi fysPublicApi) throws Exception {
        return fysPublicApi.sendEnquiry(body);
    }
}
