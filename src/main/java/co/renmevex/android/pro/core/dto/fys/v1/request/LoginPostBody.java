/*
 * Stores a login and password as one Base64 string under the JSON key "value".
 */
package co.renmevex.android.pro.core.dto.fys.v1.request;

import com.google.common.base.Charsets;
import com.google.common.io.BaseEncoding;
import com.google.gson.annotations.SerializedName;

public class LoginPostBody {

    @SerializedName("value")
    final String value;

    public LoginPostBody(final String login, final String password) {
        // The parts are joined as login:password and taken as UTF-8 bytes; for example "a" and "b"
        // give "a:b", which encodes to YTpi.
        final byte[] loginPassword = (login + ":" + password).getBytes(Charsets.UTF_8);
        this.value = BaseEncoding.base64().encode(loginPassword);
    }
}
