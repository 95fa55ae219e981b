package co.renmevex.android.pro.screen.dashboard.discover;

import android.support.annotation.DrawableRes;

import com.google.android.gms.maps.model.LatLngBounds;

/**
 * A discover destination: its name, a subtitle, its picture and the map bounds searched for it.
 */
public class DiscoverPlace {

    private final String title;
    private final String subtitle;
    private final int imageRes;
    private final LatLngBounds bounds;

    public DiscoverPlace(String title, String subtitle, @DrawableRes int imageRes, LatLngBounds bounds) {
        this.title = title;
        this.subtitle = subtitle;
        this.imageRes = imageRes;
        this.bounds = bounds;
    }

    public String getTitle() {
        return title;
    }

    @DrawableRes
    public int getImageRes() {
        return imageRes;
    }

    public LatLngBounds getBounds() {
        return bounds;
    }
}
