package co.renmevex.android.pro.util;

import android.util.Patterns;

import com.google.common.base.Strings;

public class ValidatorUtil {

    /**
     * The all-zero GUID the server sends for "none" (no project, no neighborhood, no agency).
     */
    private static final String NIL_ID = "00000000-0000-0000-0000-000000000000";

    private ValidatorUtil() {
    }

    /**
     * False for null, empty and the all-zero GUID.
     */
    public static boolean isIdValid(String id) {
        return !Strings.isNullOrEmpty(id) && !NIL_ID.equals(id);
    }

    public static boolean isEmailValid(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
