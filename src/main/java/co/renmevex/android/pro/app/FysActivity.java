/*
 * Abstract base activity that fills an auth token manager and event bus from the application
 * object graph, runs two spice managers while visible, and forwards every lifecycle event to a
 * list of callbacks. In onCreate, injection comes first, then the optional Google API client is
 * built, and only then are callbacks registered, because the global callback list depends on
 * whether a client exists. Subclasses plug in through onCreateGoogleApiClient and
 * onRegisterActivitySpecificCallbacks. The activity is registered on the bus from onResume until
 * onPause, and each resume of a logged-in user with at least one agency logs a Flurry event.
 */
package co.renmevex.android.pro.app;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import co.renmevex.android.pro.R;
import co.renmevex.android.pro.account.AuthTokenManager;
import co.renmevex.android.pro.gms.FysGoogleApiClient;
import co.renmevex.android.pro.screen.dashboard.callback.ActivityLifecycleCallback;
import co.renmevex.android.pro.screen.dashboard.callback.GoogleApiClientCallback;
import co.renmevex.android.pro.service.FysSpiceManager;
import co.renmevex.android.pro.service.FysSpiceService;
import co.renmevex.android.pro.service.OfflineSpiceService;

import com.flurry.android.FlurryAgent;
import com.google.common.base.Optional;
import com.google.common.base.Predicates;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.Lists;
import com.octo.android.robospice.SpiceManager;
import com.squareup.otto.Bus;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public abstract class FysActivity extends AppCompatActivity {

    @Inject AuthTokenManager authTokenManager;
    @Inject Bus bus;

    /**
     * Starts as an empty immutable list so every lifecycle loop simply runs zero times until
     * registerActivityCallbacks replaces it in onCreate.
     */
    private List<ActivityLifecycleCallback> activityLifecycleCallback = Collections.emptyList();
    private final FysSpiceManager spiceManager = new FysSpiceManager(FysSpiceService.class);
    private final FysSpiceManager offlineManager = new FysSpiceManager(OfflineSpiceService.class);
    /**
     * Stays absent unless a subclass returns a client from onCreateGoogleApiClient.
     */
    Optional<FysGoogleApiClient> googleApiClient = Optional.absent();

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before createGoogleApiClient and callback registration, since subclass hooks
        // such as FysAnalyticsActivity's read injected fields like appTracker.
        RenmeVexApplication.getObjectGraph().inject(this);
        createGoogleApiClient();
        registerActivityCallbacks();
        for (ActivityLifecycleCallback alc : activityLifecycleCallback) {
            alc.onActivityCreated(this, savedInstanceState);
        }
        // Let the window draw the system bar backgrounds
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
    }

    protected void createGoogleApiClient() {
        // fromNullable turns the default null into absent, so create(this) below runs only for
        // subclasses that supply a client.
        googleApiClient = Optional.fromNullable(onCreateGoogleApiClient());
        if (googleApiClient.isPresent()) {
            googleApiClient.get().create(this);
        }
    }

    /**
     * Override this to specify the Google API Client used by the activity
     * <p/>
     * Note that only one Google API Client is allowed per activity.
     */
    protected FysGoogleApiClient onCreateGoogleApiClient() {
        return null;
    }

    private void registerActivityCallbacks() {
        List<ActivityLifecycleCallback> callbacks = getGlobalActivityCallbacks();
        List<ActivityLifecycleCallback> activitySpecific = Lists.newArrayList();
        onRegisterActivitySpecificCallbacks(activitySpecific);
        // Global callbacks come first, so a GoogleApiClientCallback receives each event before any
        // subclass callback.
        callbacks.addAll(activitySpecific);
        if (!callbacks.isEmpty()) {
            // Nulls a subclass may have added are dropped here; if the combined list is empty the
            // field keeps its empty default.
            activityLifecycleCallback = FluentIterable.from(callbacks).filter(Predicates.notNull()).toList();
        }
    }

    private List<ActivityLifecycleCallback> getGlobalActivityCallbacks() {
        List<ActivityLifecycleCallback> global = Lists.newArrayList();
        if (googleApiClient.isPresent()) {
            global.add(new GoogleApiClientCallback(googleApiClient.get()));
        }
        return global;
    }

    @SuppressWarnings("UnusedParameters")
    protected void onRegisterActivitySpecificCallbacks(List<ActivityLifecycleCallback> callbacks) {
        // Override this to add activity-specific callbacks
    }

    @Override protected void onStart() {
        super.onStart();
        // Both managers start on every onStart; onStop stops each only if it reports being
        // started.
        spiceManager.start(this);
        offlineManager.start(this);
        for (ActivityLifecycleCallback alc : activityLifecycleCallback) {
            alc.onActivityStarted(this);
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (ActivityLifecycleCallback alc : activityLifecycleCallback) {
            alc.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    @Override protected void onResume() {
        super.onResume();
        // Paired with unregister at the end of onPause, so bus events reach this activity only
        // while it is resumed.
        bus.register(this);
        // The emptiness check guards the get(0) below; only the first agency id is sent, e.g.
        // agencies [a, b] logs agency a.
        if (authTokenManager.isLoggedIn() && !authTokenManager.getAccount().getAgencies()
                .isEmpty()) {
            String userId = authTokenManager.getUserId();
            String agencyId = authTokenManager.getAccount().getAgencies().get(0);
            Map<String, String> params = new HashMap<>();
            params.put(getString(R.string.flurry_user_id), userId);
            params.put(getString(R.string.flurry_agency_id), agencyId);
            FlurryAgent.logEvent(getString(R.string.flurry_resume), params);
        }
        for (ActivityLifecycleCallback alc : activityLifecycleCallback) {
            alc.onActivityResumed(this);
        }
    }

    @Override @NonNull public ActionBar getSupportActionBar() {
        return super.getSupportActionBar();
    }

    public final RenmeVexApplication getApp() {
        // The cast throws ClassCastException if the application object is not a
        // RenmeVexApplication.
        return (RenmeVexApplication) getApplication();
    }

    public SpiceManager getSpiceManager() {
        return spiceManager;
    }

    public FysSpiceManager getOfflineManager() {
        return offlineManager;
    }

    public Bus getBus() {
        return bus;
    }

    public AuthTokenManager getAuthTokenManager() {
        return authTokenManager;
    }

    @Override protected void onPause() {
        super.onPause();
        for (ActivityLifecycleCallback alc : activityLifecycleCallback) {
            alc.onActivityPaused(this);
        }
        // Callbacks are told of the pause before the activity leaves the bus.
        bus.unregister(this);
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        for (ActivityLifecycleCallback alc : activityLifecycleCallback) {
            alc.onActivitySaveInstanceState(this, outState);
        }
    }

    @Override protected void onStop() {
        super.onStop();
        if (spiceManager.isStarted()) {
            spiceManager.shouldStop();
        }
        if (offlineManager.isStarted()) {
            offlineManager.shouldStop();
        }
        for (ActivityLifecycleCallback alc : activityLifecycleCallback) {
            alc.onActivityStopped(this);
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        for (ActivityLifecycleCallback alc : activityLifecycleCallback) {
            alc.onActivityDestroyed(this);
        }
    }

}
