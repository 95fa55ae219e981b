/*
 * Builds an asynchronous request for place details. The reference and API key given to create or
 * the constructor are held unchanged; when execute runs with the GoogleApi service, they are
 * passed straight to getPlaceDetails, and its response is the result. Retries follow the policy
 * that the base class supplies through getFysRetryPolicy.
 */
package co.renmevex.android.pro.usecase.google;

import co.renmevex.android.pro.core.api.GoogleApi;
import co.renmevex.android.pro.core.dto.google.place.PlaceDetailsResponse;
import co.renmevex.android.pro.request.RetrofitRequest;

import com.octo.android.robospice.retry.RetryPolicy;

public class GetPlaceDetails extends RetrofitRequest<PlaceDetailsResponse, GoogleApi> {

    private final String reference;

    private final String apiKey;

    public GetPlaceDetails(final String reference, final String apiKey) {
        super(PlaceDetailsResponse.class, GoogleApi.class);
        this.reference = reference;
        this.apiKey = apiKey;
    }

    public static GetPlaceDetails create(final String reference, final String apiKey) {
        return new GetPlaceDetails(reference, apiKey);
    }

    @Override
    public RetryPolicy retryPolicy() {
        return getFysRetryPolicy();
    }

    @Override
    protected PlaceDetailsResponse execute(final GoogleApi googleApi)
            throws Exception {
        return googleApi.getPlaceDetails(this.reference,this.apiKey);
    }
}
