// Stand-in for Google Play services maps (not served here): a plain coloured view holding its GoogleMap; it draws no map, and a tap on it reaches the map's marker and map click listeners.
package com.google.android.gms.maps;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import co.renmevex.android.pro.R;

public class MapView extends FrameLayout {

    private static final int BACKGROUND_COLOR = 0xffe8e4da;

    private final GoogleMap map;
    private float downX;
    private float downY;

    public MapView(Context context) {
        this(context, new GoogleMapOptions());
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MapAttrs);
        // Only liteMode is read from the layout attributes; the library also reads its other map
        // attributes.
        GoogleMapOptions options = new GoogleMapOptions().liteMode(a.getBoolean(R.styleable.MapAttrs_liteMode, false));
        a.recycle();
        map = new GoogleMap(this, options);
        setBackgroundColor(BACKGROUND_COLOR);
    }

    public MapView(Context context, GoogleMapOptions options) {
        super(context);
        map = new GoogleMap(this, options == null ? new GoogleMapOptions() : options);
        setBackgroundColor(BACKGROUND_COLOR);
    }

    /**
     * Hands the map over inside this call, even if onCreate was never forwarded, whereas the
     * library calls back later, once the forwarded lifecycle has made the map.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        callback.onMapReady(map);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - downX) < slop && Math.abs(event.getY() - downY) < slop) {
                    map.onTap(event.getX(), event.getY());
                }
                return true;
            default:
                return true;
        }
    }
}
