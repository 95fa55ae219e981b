// Stand-in for Google Play services maps (not served here): keeps the map's control and gesture flags (the plain map view shows no controls).
package com.google.android.gms.maps;

public final class UiSettings {

    private boolean mapToolbarEnabled;
    private boolean zoomControlsEnabled;
    private boolean scrollGesturesEnabled;
    private boolean zoomGesturesEnabled = true;
    private boolean rotateGesturesEnabled;
    private boolean tiltGesturesEnabled;

    UiSettings(GoogleMapOptions options) {
        mapToolbarEnabled = options.mapToolbarEnabled;
        zoomControlsEnabled = options.zoomControlsEnabled;
        scrollGesturesEnabled = options.scrollGesturesEnabled;
        rotateGesturesEnabled = options.rotateGesturesEnabled;
        tiltGesturesEnabled = options.tiltGesturesEnabled;
    }

    public void setMapToolbarEnabled(boolean enabled) {
        mapToolbarEnabled = enabled;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        zoomGesturesEnabled = enabled;
    }

    public void setAllGesturesEnabled(boolean enabled) {
        scrollGesturesEnabled = enabled;
        zoomGesturesEnabled = enabled;
        rotateGesturesEnabled = enabled;
        tiltGesturesEnabled = enabled;
    }
}
