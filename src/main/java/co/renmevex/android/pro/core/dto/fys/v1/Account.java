package co.renmevex.android.pro.core.dto.fys.v1;

import com.google.common.base.Optional;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

/**
 * The answer to a login, also stored as Gson JSON by AuthTokenManager. The app copies the email
 * and password in after login, so they are kept in the stored JSON.
 */
public class Account {
    public static final Account NONE = new Account();

    @SerializedName("UserId") String userId;
    @SerializedName("AuthToken") String authToken;
    /**
     * Agency ids; element 0 is the user's own agency. Stays empty when the key is absent.
     */
    @SerializedName("Agencies") List<String> agencies = Collections.emptyList();
    /**
     * A plain field so that Gson reads and writes it; getMeta() wraps it.
     */
    @SerializedName("Meta") AccountMeta meta;
    @SerializedName("Email") String email;
    @SerializedName("Password") String password;

    public String getUserId() {
        return userId;
    }

    public String getAuthToken() {
        return authToken;
    }

    public List<String> getAgencies() {
        return agencies;
    }

    public Optional<AccountMeta> getMeta() {
        return Optional.fromNullable(meta);
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

}
