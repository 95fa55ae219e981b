/*
 * Reads sizes from the context's resources and theme and returns them in pixels for the current
 * display.
 */
package co.renmevex.android.pro.util;

import android.content.Context;
import android.util.TypedValue;

/**
 * Screen and system bar sizes in pixels.
 */
public class ResHelper {

    private ResHelper() {
    }

    /**
     * Whole pixels widened to float, so callers can divide without casting.
     */
    public static float getDisplayHeightInPixel(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float getDisplayWidthInPixel(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 0 when the system defines no status bar height.
     */
    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 for an unknown name, which the check below turns into a height
        // of 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * The theme's action bar height; 0 when the theme sets none.
     */
    public static int getActionBarHeight(Context context) {
        TypedValue tv = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            // The packed dimension is converted with the display metrics: 56dp at density 2.0
            // gives 112 pixels.
            return TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
        }
        return 0;
    }

    /**
     * Scales by the display density: 16dp at density 2.0 is 32.0 pixels, left unrounded.
     */
    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
