/*
 * Holds the status and code returned with an account response, where code is a bit set of the
 * failure flags declared here.
 */
package co.renmevex.android.pro.core.dto.fys.v1;

import com.google.gson.annotations.SerializedName;

public class AccountMeta {
    /**
     * Each flag is a distinct power of two, so several can be combined in one code.
     */
    public static final int UNSPECIFIED = 0;
    public static final int LOGIN_FAILURE = 1;
    public static final int USER_SUSPENDED = 2;
    public static final int EMAIL_NOT_CONFIRMED = 4;
    public static final int NOT_AGENT = 8;

    @SerializedName("status") int status;
    @SerializedName("code") int code;

    public int getStatus() {
        return status;
    }

    public int getCode() {
        return code;
    }

    /**
     * Tests that every bit of the argument is set: with code 12, codeIs(4) and codeIs(8) are true
     * and codeIs(1) is false. Passing UNSPECIFIED (0) is always true.
     */
    public boolean codeIs(int code) {
        return (this.code & code) == code;
    }
}
