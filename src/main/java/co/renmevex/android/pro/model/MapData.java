package co.renmevex.android.pro.model;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public class MapData {
    /**
     * Stored as passed, not copied, so later changes to the caller's list show through the getter.
     */
    private List<LatLng> screenMakerPositionList;

    public MapData(List<LatLng> screenMakerPositionList){
        this.screenMakerPositionList = screenMakerPositionList;
    }

    public List<LatLng> getScreenMakerPositionList() {
        return screenMakerPositionList;
    }
}
