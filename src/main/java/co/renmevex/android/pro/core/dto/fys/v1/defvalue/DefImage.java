/*
 * Supplies a fixed string as the default image value through get().
 */
package co.renmevex.android.pro.core.dto.fys.v1.defvalue;

public final class DefImage {
    private static final String NONE = "none";

    public static String get() {
        return NONE;
    }
}
