/*
 * Logs in with email and password through the private FYS API, then hands the returned account to
 * the token manager. The post body is built in the constructor. retryPolicy returns null instead
 * of the shared FYS policy that the other requests use.
 */
package co.renmevex.android.pro.usecase.fys;

import co.renmevex.android.pro.account.AuthTokenManager;
import co.renmevex.android.pro.core.api.FysPrivateApi;
import co.renmevex.android.pro.core.dto.fys.v1.Account;
import co.renmevex.android.pro.core.dto.fys.v1.request.LoginPostBody;
import co.renmevex.android.pro.request.RetrofitRequest;

import com.octo.android.robospice.retry.RetryPolicy;

public class Login extends RetrofitRequest<Account, FysPrivateApi> {

    private final String email;
    private final String password;
    private final AuthTokenManager tokenManager;
    private final LoginPostBody body;

    public Login(AuthTokenManager tokenManager, String email, String password) {
        super(Account.class, FysPrivateApi.class);
        this.tokenManager = tokenManager;
        this.email = email;
        this.password = password;
        this.body = new LoginPostBody(this.email, password);
    }

    public static Login create(AuthTokenManager tokenManager, String email, String password) {
        return new Login(tokenManager, email, password);
    }

    @Override
    public RetryPolicy retryPolicy() {
        return null;
    }

    @Override
    protected Account execute(FysPrivateApi api) throws Exception {
        Account account = api.login(body);
        // The credentials are copied onto the account before tokenManager.login, so the manager
        // receives them. A null response from api.login would throw NullPointerException here.
        account.setEmail(email);
        account.setPassword(password);
        tokenManager.login(account);
        return account;
    }
}
