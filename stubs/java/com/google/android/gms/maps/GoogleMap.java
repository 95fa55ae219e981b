// Stand-in for Google Play services maps (not served here): keeps the markers, circles, camera and listeners of a plain map view; camera moves take effect at once and reach the camera listeners through the main looper.
package com.google.android.gms.maps;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

    public static final int MAP_TYPE_NORMAL = 1;

    private static final float MIN_ZOOM = 2f;
    private static final float MAX_ZOOM = 21f;
    /** Side of the square above a marker's point that a tap selects it in, in dp. */
    private static final int MARKER_TOUCH_SIZE = 48;

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private final View view;
    private final UiSettings uiSettings;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), MIN_ZOOM, 0, 0);
    private Marker infoWindowMarker;
    private boolean myLocationEnabled;

    private OnCameraChangeListener onCameraChangeListener;
    private OnCameraIdleListener onCameraIdleListener;
    private OnMarkerClickListener onMarkerClickListener;
    private OnMapClickListener onMapClickListener;
    private OnInfoWindowClickListener onInfoWindowClickListener;
    /**
     * The adapter is only kept and nothing here asks it for a view, whereas the library builds
     * each info window from it.
     */
    private InfoWindowAdapter infoWindowAdapter;

    private final Marker.Host markerHost = new Marker.Host() {
        @Override
        public void remove(Marker marker) {
            markers.remove(marker);
            hideInfoWindow(marker);
        }

        @Override
        public void showInfoWindow(Marker marker) {
            infoWindowMarker = marker;
        }

        @Override
        public void hideInfoWindow(Marker marker) {
            if (infoWindowMarker == marker) {
                infoWindowMarker = null;
            }
        }

        @Override
        public boolean isInfoWindowShown(Marker marker) {
            return infoWindowMarker == marker;
        }
    };

    GoogleMap(View view, GoogleMapOptions options) {
        this.view = view;
        this.uiSettings = new UiSettings(options);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(markerHost, options);
        markers.add(marker);
        return marker;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(options);
        circles.add(circle);
        return circle;
    }

    public void clear() {
        markers.clear();
        circles.clear();
        infoWindowMarker = null;
    }

    public void moveCamera(CameraUpdate update) {
        final CameraPosition moved = update.move.apply(camera, width(), height());
        camera = new CameraPosition(moved.target, Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, moved.zoom)), moved.tilt,
                moved.bearing);
        final CameraPosition position = camera;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (onCameraChangeListener != null) {
                    onCameraChangeListener.onCameraChange(position);
                }
                if (onCameraIdleListener != null) {
                    onCameraIdleListener.onCameraIdle();
                }
            }
        });
    }

    /**
     * Moves at once, like moveCamera; the callback finishes after the camera listeners ran.
     */
    public void animateCamera(CameraUpdate update) {
        animateCamera(update, null);
    }

    public void animateCamera(CameraUpdate update, final CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onFinish();
                }
            });
        }
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        return new Projection(camera, width(), height());
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * Only a flag is set, with no permission check and no location dot, whereas the library throws
     * a SecurityException without location permission.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        onCameraChangeListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        onCameraIdleListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    /**
     * Kept only: nothing here ever calls this listener, since this map shows no info window that
     * could be tapped.
     */
    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        onInfoWindowClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    /**
     * A tap on the map view: the top-most visible marker under it is clicked (with no listener, or
     * one that returns false, its info window opens); elsewhere the open info window closes and the
     * map is clicked.
     */
    void onTap(float x, float y) {
        Projection projection = getProjection();
        float size = MARKER_TOUCH_SIZE * view.getResources().getDisplayMetrics().density;
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            Point point = projection.toScreenLocation(marker.getPosition());
            if (marker.isVisible() && Math.abs(x - point.x) <= size / 2 && y <= point.y && y >= point.y - size) {
                // Only the info window opens here; the library's default also moves the camera to
                // centre the marker.
                if (onMarkerClickListener == null || !onMarkerClickListener.onMarkerClick(marker)) {
                    marker.showInfoWindow();
                }
                return;
            }
        }
        infoWindowMarker = null;
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(projection.fromScreenLocation(new Point((int) x, (int) y)));
        }
    }

    /**
     * The view's size once laid out; before that the screen's.
     */
    private int width() {
        // Falling back to the screen size lets newLatLngBounds(bounds, padding) work before
        // layout, where the library throws an IllegalStateException.
        DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        return view.getWidth() > 0 ? view.getWidth() : metrics.widthPixels;
    }

    private int height() {
        DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        return view.getHeight() > 0 ? view.getHeight() : metrics.heightPixels;
    }
}
