/*
 * Reports each started activity to Google Analytics as an app-view hit named after the activity's
 * simple class name. It also forwards start and stop to the shared GoogleAnalytics instance.
 */
package co.renmevex.android.pro.screen.dashboard.callback;

import android.app.Activity;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * Google Analytics lifecycle callback.
 */
public class GoogleAnalyticsCallback extends ActivityLifecycleCallback {
    private final Tracker mTracker;

    /**
     * The tracker is held for this object's whole life and is used for every started activity.
     */
    public GoogleAnalyticsCallback(Tracker tracker) {
        mTracker = tracker;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The screen name is set before sending, so the app-view hit built next carries it; for
        // example, an activity class MainActivity is reported as MainActivity.
        mTracker.setScreenName(activity.getClass().getSimpleName());
        mTracker.send(new HitBuilders.AppViewBuilder()
                .build());
        GoogleAnalytics.getInstance(activity).reportActivityStart(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        GoogleAnalytics.getInstance(activity).reportActivityStop(activity);
    }
}
