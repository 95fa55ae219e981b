/*
 * Writes one verbose log line for each lifecycle callback it overrides, so the order of create,
 * start, resume, pause, save-state, stop, destroy and result events can be followed in the log.
 */
package co.renmevex.android.pro.screen.dashboard.callback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import co.renmevex.android.pro.util.Logger;

/**
 * Log lifecycle events.
 */
public class LoggerActivityCallback extends ActivityLifecycleCallback {
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // The tag is the class name with the application package prefix removed, so an activity in
        // a subpackage keeps that subpackage in its tag.
        Logger.v(activity.getLocalClassName(), "onActivityCreated");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Logger.v(activity.getLocalClassName(), "onActivityStarted");
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Of the three result values, only the request code goes into the message.
        Logger.v(activity.getLocalClassName(), "onActivityResult: requestCode:" + requestCode);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Logger.v(activity.getLocalClassName(), "onActivityResumed");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Logger.v(activity.getLocalClassName(), "onActivityPaused");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Logger.v(activity.getLocalClassName(), "onActivitySaveInstanceState");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Logger.v(activity.getLocalClassName(), "onActivityStopped");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Logger.v(activity.getLocalClassName(), "onActivityDestroyed");
    }

}
