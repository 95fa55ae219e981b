/*
 * Turns a list of on-screen marker positions into MapData in a background request. The list is
 * copied on construction, then reordered by MapUtil.sortByMinDistanceBest with the argument 250L
 * when the request runs, and the reordered list is wrapped in MapData.
 */
package co.renmevex.android.pro.usecase.local;

import co.renmevex.android.pro.model.MapData;
import co.renmevex.android.pro.util.MapUtil;

import com.google.android.gms.maps.model.LatLng;
import com.octo.android.robospice.request.SpiceRequest;

import java.util.ArrayList;
import java.util.List;

public class SetupLatLngMarkers extends SpiceRequest<MapData> {

    private List<LatLng> screenMarkerPositionList;

    private SetupLatLngMarkers(final List<LatLng> screenMarkerPositionList) {
        super(MapData.class);
        // The copy keeps later edits to the caller's list out of this request; a null list throws
        // NullPointerException here.
        this.screenMarkerPositionList = new ArrayList<>(screenMarkerPositionList);
    }

    public static SetupLatLngMarkers create(final List<LatLng> screenMarkerPositionList) {
        return new SetupLatLngMarkers(screenMarkerPositionList);
    }

    @Override
    public MapData loadDataFromNetwork()
            throws Exception {
        screenMarkerPositionList = MapUtil.sortByMinDistanceBest(screenMarkerPositionList,250L);
        return new MapData(screenMarkerPositionList);
    }
}
