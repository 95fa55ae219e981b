/*
 * Resolves the app's fixed text and button colours from resources into ARGB ints through
 * ContextCompat.getColor. Each screen element has its own accessor, so callers need not name the
 * resource.
 */
package co.renmevex.android.pro.util;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import co.renmevex.android.pro.R;

public class ColorCompat {

    private ColorCompat() {
    }

    public static int getFilterCountTextColor(final Context context) {
        // Shares primary_light with getSearchCountTextColor, so changing that colour resource
        // changes both.
        return ContextCompat.getColor(context, R.color.primary_light);
    }

    public static int getSearchCountTextColor(final Context context) {
        return ContextCompat.getColor(context, R.color.primary_light);
    }

    public static int getSearchButtonColor(final Context context) {
        return ContextCompat.getColor(context, R.color.primary);
    }

    public static int getNewBadgeTextColor(Context context) { return ContextCompat.getColor(context, R.color.fys_default_gray); }
}
