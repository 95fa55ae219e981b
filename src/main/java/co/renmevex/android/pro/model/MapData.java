/*
 * Wraps the list of marker positions passed in, keeping the reference as given, so it can travel
 * as one request result.
 */
package co.renmevex.android.pro.model;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public class MapData {
    private List<LatLng> screenMarkerPositionList;

    public MapData(List<LatLng> screenMarkerPositionList){
        this.screenMarkerPositionList = screenMarkerPositionList;
    }

    public List<LatLng> getScreenMarkerPositionList() {
        return screenMarkerPositionList;
    }
}
