package co.renmevex.android.pro.screen.dashboard.callback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The lifecycle events that FysActivity forwards to its callbacks. Every method does nothing, so a
 * subclass overrides only the events it needs.
 */
public abstract class ActivityLifecycleCallback {

    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    public void onActivityStarted(Activity activity) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onActivityResumed(Activity activity) {
    }

    public void onActivityPaused(Activity activity) {
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    public void onActivityStopped(Activity activity) {
    }

    public void onActivityDestroyed(Activity activity) {
    }
}
