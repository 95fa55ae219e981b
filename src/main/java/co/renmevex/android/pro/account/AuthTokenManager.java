/*
 * Keeps the signed-in session in a private preferences file as four entries: user id, auth token,
 * a hash of the two, and the whole account as JSON. login writes all four under the same lock that
 * isLoggedIn takes. isLoggedIn, when a user id is stored, recomputes the hash from the stored id
 * and token and calls logout if it no longer matches. logout unregisters push aliases and topics
 * for accounts with agencies, logs analytics, deletes the four entries and empties two
 * application-wide maps.
 */
package co.renmevex.android.pro.account;

import android.content.Context;
import android.content.SharedPreferences;

import co.renmevex.android.pro.analytics.Analytics;
import co.renmevex.android.pro.app.RenmeVexApplication;
import co.renmevex.android.pro.core.dto.fys.v1.Account;
import co.renmevex.android.pro.data.perfs.LongPreference;
import co.renmevex.android.pro.data.perfs.StringPreference;
import co.renmevex.android.pro.util.FirebaseTopicHelper;

import com.renteto.pns.FirebaseHelper;
import com.google.common.base.Charsets;
import com.google.common.hash.HashCode;
import com.google.common.hash.HashFunction;
import com.google.common.hash.Hasher;
import com.google.common.hash.Hashing;
import com.google.gson.Gson;

public class AuthTokenManager {

    private static final String TAG = AuthTokenManager.class.getName();
    private static final String FYS_SHARED_PREFERENCES = "renmevex";
    /**
     * Keys are prefixed with the class's full name; changing any key string means values saved
     * under the old key are no longer read.
     */
    private static final String FYS_USER_ID_KEY = TAG + ".user.id";
    private static final String FYS_AUTH_TOKEN_KEY = TAG + "auth.token";
    private static final String FYS_HASH_KEY = TAG + "user.token.hash";
    private static final String FYS_ACCOUNT_KEY = TAG + "account";
    /**
     * Guava's asLong keeps only the first eight bytes of the SHA-1 digest, so the stored check
     * value fits a long preference.
     */
    private static final HashFunction HASH_FUNCTION = Hashing.sha1();
    protected final Gson gson;
    public static final String ID_ANONYMOUS = "id.anonymous";
    protected LongPreference hash;
    protected StringPreference authToken;
    protected StringPreference userId;
    protected StringPreference account;

    public AuthTokenManager(final Context context) {
        gson = new Gson();
        // MODE_PRIVATE limits the file to this app; all four preferences share this one file.
        SharedPreferences sp = context.getSharedPreferences(FYS_SHARED_PREFERENCES, Context.MODE_PRIVATE);
        userId = new StringPreference(sp, FYS_USER_ID_KEY);
        authToken = new StringPreference(sp, FYS_AUTH_TOKEN_KEY);
        hash = new LongPreference(sp, FYS_HASH_KEY);
        account = new StringPreference(sp, FYS_ACCOUNT_KEY);
    }

    /**
     * Synchronized with login, so that a request that logs in again never shows another thread a
     * half-written session, which this check would take for a broken one and log out.
     */
    public synchronized boolean isLoggedIn() {
        boolean sessionOk = false;
        // With no stored user id this returns false at once, without hashing or calling logout.
        if (userId.isSet()) {
            String userId = getUserId();
            String authToken = getAuthToken();
            long h1 = hash.get();
            long h2 = hash(userId, authToken);
            // The hashes match only if id and token were written together by login; a token
            // changed without its hash counts as a broken session.
            if (h1 == h2) {
                sessionOk = true;
            }
            if (!sessionOk) {
                // logout deletes the user id, so the next call takes the short path above and
                // returns false.
                logout();
            }
        }
        return sessionOk;
    }

    public String getUserId() {
        return userId.get();
    }

    public Account getAccount() {
        // Parses the JSON again on every call and returns the Account.NONE sentinel, not null,
        // when nothing is stored.
        if (account.isSet()) {
            return gson.fromJson(account.get(), Account.class);
        } else {
            return Account.NONE;
        }
    }

    public String getAuthToken() {
        return authToken.get();
    }

    public synchronized void login(final Account acc) {
        userId.set(acc.getUserId());
        authToken.set(acc.getAuthToken());
        // The hash is taken from the account's values, the same pair isLoggedIn later reads back
        // from storage.
        hash.set(hash(acc.getUserId(), acc.getAuthToken()));
        account.set(gson.toJson(acc));
    }

    public void logout() {
    /*for push notifications*/
        if (getAccount().getAgencies() != null && !getAccount().getAgencies().isEmpty()) {
            FirebaseHelper.removeAlias();
            FirebaseTopicHelper.removeAgency();
        }
    /* Log Logout */
        if (userId.isSet()) {
            Analytics.logUserLogout(userId.get());
        }
        // Only the first agency in the list is logged.
        if (getAccount().getAgencies() != null && !getAccount().getAgencies().isEmpty())
            Analytics.logAgencyLogout(getAccount().getAgencies().get(0));

    /*Clear the stored session*/
        userId.delete();
        authToken.delete();
        hash.delete();
        account.delete();

    /* Delete hashMap and Clear data*/
        RenmeVexApplication.getAppController().getHashMapMarkerViewed().clear();
        RenmeVexApplication.getAppController().getHashMapItems().clear();
    }

    /**
     * Hashes the UTF-8 text "userId:authToken"; for id "42" and token "abc" that is "42:abc", and
     * a null id or token is appended as the text "null".
     */
    protected long hash(final String userId, final String authToken) {
        Hasher hasher = HASH_FUNCTION
                .newHasher()
                .putString(new StringBuilder()
                        .append(userId).append(":").append(authToken), Charsets.UTF_8);
        final HashCode code = hasher.hash();
        return code.asLong();
    }

}
