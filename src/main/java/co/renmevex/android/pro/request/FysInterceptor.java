/*
 * Adds authorization and language headers to each outgoing Retrofit request, but only while the
 * token manager reports a logged-in user.
 */
package co.renmevex.android.pro.request;

import android.content.res.Resources;

import co.renmevex.android.pro.account.AuthTokenManager;

import java.util.Locale;

import retrofit.RequestInterceptor;

/**
 * FYS API interceptor
 */
public class FysInterceptor implements RequestInterceptor {

    // ===========================================================
    // Fields
    // ===========================================================

    private final AuthTokenManager mAuthTokenManager;

    // ===========================================================
    // Constructors
    // ===========================================================

    public FysInterceptor(AuthTokenManager authTokenManager) {
        this.mAuthTokenManager = authTokenManager;
    }

    // ===========================================================
    // Methods for/from SuperClass/Interfaces
    // ===========================================================

    @Override
    public void intercept(RequestFacade request) {
        // The system locale is read before the login check, yet it is used only when the headers
        // are added.
        Locale locale = Resources.getSystem().getConfiguration().locale;
        if (!mAuthTokenManager.isLoggedIn()) {
            // Logged-out requests go out with neither header, Accept-Language included.
            return;
        }

        String authToken = mAuthTokenManager.getAccount().getAuthToken();
        // Produces a value such as "Bearer <token>", using whatever token the current account
        // holds when the request is sent.
        request.addHeader("Authorization", "Bearer " + authToken);
        request.addHeader("Accept-Language", locale.getLanguage());
    }
}
