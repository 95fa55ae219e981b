/*
 * Opens DashBoardActivity with a fragment tag. Depending on the constructor, it can also carry a
 * map title and a latitude/longitude pair stored as double extras.
 */
package co.renmevex.android.pro.intent;

import android.content.Context;

import co.renmevex.android.pro.screen.dashboard.DashBoardActivity;

public class HomeIntent extends FysIntent {
    public static final String EXTRA_FRAGMENT_TAG   = EXTRA + "fragment.tag";
    public static final String EXTRA_LOCATION_LAT   = EXTRA + "location.lat";
    public static final String EXTRA_LOCATION_LNG   = EXTRA + "location.lng";
    public static final String EXTRA_TITLE_MAP      = EXTRA + "title.map";

    /**
     * No title is put here, so a receiver that reads EXTRA_TITLE_MAP gets null.
     */
    public HomeIntent(final Context context, final String fragmentTag, final double latitude, final double longitude) {
        super(context, DashBoardActivity.class);
        putExtra(EXTRA_FRAGMENT_TAG, fragmentTag);
        putExtra(EXTRA_LOCATION_LAT, latitude);
        putExtra(EXTRA_LOCATION_LNG, longitude);
    }

    public HomeIntent(final Context context, final String fragmentTag, final String title, final double latitude, final double longitude) {
        super(context, DashBoardActivity.class);
        putExtra(EXTRA_FRAGMENT_TAG, fragmentTag);
        putExtra(EXTRA_TITLE_MAP, title);
        putExtra(EXTRA_LOCATION_LAT, latitude);
        putExtra(EXTRA_LOCATION_LNG, longitude);
    }

    /**
     * Only the tag is put. A receiver that reads the latitude or longitude with getDoubleExtra
     * gets the default it passes in, and can tell a missing location apart only by checking
     * hasExtra.
     */
    public HomeIntent(final Context context, final String fragmentTag) {
        super(context, DashBoardActivity.class);
        putExtra(EXTRA_FRAGMENT_TAG, fragmentTag);
    }
}
