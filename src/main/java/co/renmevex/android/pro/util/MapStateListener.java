/*
 * Detects when the map camera has come to rest and calls onMapSettled once per rest. Camera
 * changes and touches mark the map unsettled. When a change happens with no finger down, or the
 * finger lifts, the camera position is recorded and a 500 ms timer starts; if the position is
 * unchanged when the timer fires, the map counts as settled. Touch state comes from the
 * TouchableMapFragment listener, and camera reads are posted to the activity's UI thread.
 */
package co.renmevex.android.pro.util;

import android.app.Activity;

import co.renmevex.android.pro.screen.dashboard.map.TouchableMapFragment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;

import java.util.Timer;
import java.util.TimerTask;

public abstract class MapStateListener {
    private static final int SETTLE_TIME = 500;

    private GoogleMap map;
    /**
     * Camera position taken when the current settle timer started; null when unset.
     */
    private CameraPosition lastPosition;

    private Timer timer;
    private Activity activity;

    /**
     * True while a finger is on the map; camera changes then do not start the timer, and release
     * does.
     */
    private boolean mapTouched = false;
    private boolean mapSettled = false;

    public MapStateListener(final GoogleMap map, final TouchableMapFragment touchableMapFragment, final Activity activity) {
        this.map = map;
        this.activity = activity;

        this.map.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                unsettleMap();
                // During a drag the timer waits for release, so the map cannot settle in the
                // middle of a gesture.
                if (!mapTouched) {
                    runSettleTimer();
                }
            }
        });

        touchableMapFragment.setTouchListener(new TouchableWrapper.OnTouchListener() {
            @Override
            public void onTouch() {
                touchMap();
                unsettleMap();
            }

            @Override
            public void onRelease() {
                releaseMap();
                runSettleTimer();
            }
        });
    }

    /**
     * With these cleared, pending UI posts do nothing; the timer and its thread are cancelled.
     */
    public void destroy() {
        if (timer != null) {
            timer.cancel();
        }
        activity = null;
        map = null;
    }

    private void updateLastPosition() {
        if (activity != null && map != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (map != null) {
                        lastPosition = map.getCameraPosition();
                    }
                }
            });
        }
    }

    private void runSettleTimer() {
        // The snapshot is posted to the UI thread, which runs it before the timer's comparison is
        // posted 500 ms later.
        updateLastPosition();
        // Cancelling the previous timer restarts the 500 ms wait on every call, so only the last
        // change in a burst can settle the map.
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }

        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (activity != null && map != null) {
                    activity.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            if (map != null) {
                                CameraPosition currentPosition = map.getCameraPosition();
                                // A null lastPosition never matches, so the map stays unsettled
                                // until another timer runs.
                                if (currentPosition.equals(lastPosition)) {
                                    settleMap();
                                }
                            }
                        }
                    });
                }
            }
        }, SETTLE_TIME);
    }

    private synchronized void releaseMap() {
        if (mapTouched) {
            mapTouched = false;
        }
    }

    private void touchMap() {
        if (!mapTouched) {
            if (timer != null) {
                timer.cancel();
                timer.purge();
            }
            mapTouched = true;
        }
    }

    public void unsettleMap() {
        // Only a settled map has its timer cancelled and its snapshot cleared; an unsettled map
        // keeps any running timer.
        if (mapSettled) {
            if (timer != null) {
                timer.cancel();
                timer.purge();
            }
            mapSettled = false;
            lastPosition = null;
        }
    }

    public void settleMap() {
        // The flag makes onMapSettled fire once until unsettleMap resets it.
        if (!mapSettled) {
            mapSettled = true;
            onMapSettled();
        }
    }

    public abstract void onMapSettled();
}
