/*
 * Opens StreetViewActivity with a title and a latitude/longitude pair. All three use keys with the
 * FysIntent.EXTRA prefix, such as "co.renmevex.intent.extra.lat".
 */
package co.renmevex.android.pro.intent;

import android.content.Context;

import co.renmevex.android.pro.screen.streetview.StreetViewActivity;

public class StreetViewIntent extends FysIntent {
    /**
     * Uses the same key string as PropertyDetailIntent.EXTRA_TITLE.
     */
    public static final String EXTRA_TITLE          = EXTRA + "title";
    public static final String EXTRA_LAT            = EXTRA + "lat";
    public static final String EXTRA_LNG            = EXTRA + "lng";

    public StreetViewIntent(final Context context, final String title,
                            final double lat, final double lng) {
        super(context, StreetViewActivity.class);
        putExtra(EXTRA_TITLE, title);
        putExtra(EXTRA_LAT, lat);
        putExtra(EXTRA_LNG, lng);
    }
}
