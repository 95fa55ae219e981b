/*
 * Extends the base activity with analytics: because the Tracker is injected before onCreate
 * registers callbacks, every subclass gets a Google Analytics callback and then a Flurry callback,
 * placed after the global callbacks and after anything the parent hook adds.
 */
package co.renmevex.android.pro.app;

import co.renmevex.android.pro.screen.dashboard.callback.ActivityLifecycleCallback;
import co.renmevex.android.pro.screen.dashboard.callback.FlurryAnalyticsCallback;
import co.renmevex.android.pro.screen.dashboard.callback.GoogleAnalyticsCallback;

import com.google.android.gms.analytics.Tracker;

import java.util.List;

import javax.inject.Inject;

public abstract class FysAnalyticsActivity extends FysActivity {

    @Inject Tracker appTracker;

    @Override
    protected void onRegisterActivitySpecificCallbacks(List<ActivityLifecycleCallback> callbacks) {
        super.onRegisterActivitySpecificCallbacks(callbacks);
        callbacks.add(new GoogleAnalyticsCallback(appTracker));
        callbacks.add(new FlurryAnalyticsCallback());
    }
}
