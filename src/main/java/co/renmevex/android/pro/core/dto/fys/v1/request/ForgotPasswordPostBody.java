/*
 * Holds one email address, fixed at construction, that Gson writes under the key "email".
 */
package co.renmevex.android.pro.core.dto.fys.v1.request;

import com.google.gson.annotations.SerializedName;

public class ForgotPasswordPostBody {

    @SerializedName("email")
    private final String email;

    public ForgotPasswordPostBody(final String email) {
        this.email = email;
    }
}
