/*
 * Ties a Flurry analytics session to each activity's visible span, opening it when the activity
 * starts and ending it when the activity stops.
 */
package co.renmevex.android.pro.screen.dashboard.callback;

import android.app.Activity;

import com.flurry.android.FlurryAgent;

public class FlurryAnalyticsCallback extends ActivityLifecycleCallback {
    @Override
    public void onActivityStarted(Activity activity) {
        FlurryAgent.onStartSession(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        FlurryAgent.onEndSession(activity);
    }
}
