package co.renmevex.android.pro.screen.dashboard.map;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.renmevex.android.pro.util.TouchableWrapper;

import com.google.android.gms.maps.SupportMapFragment;

/**
 * Map fragment whose view is wrapped in a TouchableWrapper, so that a listener learns when a
 * finger goes down on the map and when it is lifted.
 */
public class TouchableMapFragment extends SupportMapFragment {

    private TouchableWrapper touchableWrapper;
    private TouchableWrapper.OnTouchListener touchListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View mapView = super.onCreateView(inflater, container, savedInstanceState);
        touchableWrapper = new TouchableWrapper(getActivity());
        touchableWrapper.addView(mapView);
        // A listener set before the view existed is handed on now.
        touchableWrapper.setTouchListener(touchListener);
        return touchableWrapper;
    }

    public void setTouchListener(TouchableWrapper.OnTouchListener listener) {
        touchListener = listener;
        if (touchableWrapper != null) {
            touchableWrapper.setTouchListener(listener);
        }
    }
}
