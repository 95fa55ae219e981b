/*
 * Submits a registration to the public FYS API under the shared FYS retry policy. The registration
 * covers company, contact name, phone, email, numeric account type and newsletter choice. All of
 * it is packed into one post body in the constructor.
 */
package co.renmevex.android.pro.usecase.fys;

import co.renmevex.android.pro.core.api.FysPublicApi;
import co.renmevex.android.pro.core.dto.fys.v1.request.RegisterPostBody;
import co.renmevex.android.pro.request.RetrofitRequest;

import com.octo.android.robospice.retry.RetryPolicy;

public class Register extends RetrofitRequest<Void, FysPublicApi> {

    /**
     * Maps account kinds to the numeric codes that the constructor's int type parameter expects,
     * so callers pass Type.X.value. Declaration order differs from the codes, so ordinal() is not
     * the code: Broker.ordinal() is 0, but its value is 2.
     */
    public enum Type {
        Broker(2),
        Agent(1),
        Developer(3),
        Owner(4);

        public int value;

        private Type(int value) {
            this.value = value;
        }
    }

    private final RegisterPostBody body;

    public Register(String company, String contactName, String phone,
                    String email, int type, boolean subscribeToNewsletter) {
        super(Void.class, FysPublicApi.class);
        body = new RegisterPostBody(
                company, contactName, phone, email, type, subscribeToNewsletter);
    }

    public static Register create(String company, String contactName, String phone,
                                  String email, int type, boolean subscribeToNewsletter) {
        return new Register(company, contactName, phone, email, type, subscribeToNewsletter);
    }

    @Override
    public RetryPolicy retryPolicy() {
        return getFysRetryPolicy();
    }

    @Override
    protected Void execute(FysPublicApi fysPublicApi) throws Exception {
        // Posts the body built at construction, so repeated executions send identical data.
        return fysPublicApi.register(body);
    }
}
