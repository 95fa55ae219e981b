package co.renmevex.android.pro.usecase.local;

import co.renmevex.android.pro.model.MapData;
import co.renmevex.android.pro.util.MapUtil;

import com.google.android.gms.maps.model.LatLng;
import com.octo.android.robospice.request.SpiceRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Sorts marker positions off the caller's thread and wraps them in MapData.
 */
public class SetupLatLngMarkers extends SpiceRequest<MapData> {

    private List<LatLng> screenMakerPositionList;

    private SetupLatLngMarkers(final List<LatLng> screenMakerPositionList) {
        super(MapData.class);
        // Copying keeps later changes to the caller's list out of the sort; a null list throws
        // here.
        this.screenMakerPositionList = new ArrayList<>(screenMakerPositionList);
    }

    public static SetupLatLngMarkers create(final List<LatLng> screenMakerPositionList) {
        return new SetupLatLngMarkers(screenMakerPositionList);
    }

    @Override
    public MapData loadDataFromNetwork()
            throws Exception {
        screenMakerPositionList = MapUtil.sortByMinDistanceBest(screenMakerPositionList,250L);
        return new MapData(screenMakerPositionList);
    }
}
