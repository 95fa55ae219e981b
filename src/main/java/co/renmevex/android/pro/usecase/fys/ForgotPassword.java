/*
 * Sends a forgot-password request for one email address to the public FYS API. The post body is
 * built once in the constructor and reused by execute. The call runs under the shared FYS retry
 * policy.
 */
package co.renmevex.android.pro.usecase.fys;

import co.renmevex.android.pro.core.api.FysPublicApi;
import co.renmevex.android.pro.core.dto.fys.v1.request.ForgotPasswordPostBody;
import co.renmevex.android.pro.request.RetrofitRequest;

import com.octo.android.robospice.retry.RetryPolicy;

public class ForgotPassword extends RetrofitRequest<Void, FysPublicApi> {

    private final ForgotPasswordPostBody body;

    public ForgotPassword(String email) {
        super(Void.class, FysPublicApi.class);
        // The body is built eagerly, so every execution of this instance posts the same email.
        body = new ForgotPasswordPostBody(email);
    }

    public static ForgotPassword create(String email) {
        return new ForgotPassword(email);
    }

    @Override
    public RetryPolicy retryPolicy() {
        return getFysRetryPolicy();
    }

    @Override
    protected Void execute(FysPublicApi fysPublicApi) throws Exception {
        // The result type is Void, so callers get completion or an exception, never a payload.
        return fysPublicApi.forgotPassword(body);
    }
}
