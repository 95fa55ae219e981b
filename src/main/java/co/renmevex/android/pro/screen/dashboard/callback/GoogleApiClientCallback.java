/*
 * Keeps the given client connected while an activity is started: each start calls connect and each
 * stop calls disconnect, so the two calls come in pairs.
 */
package co.renmevex.android.pro.screen.dashboard.callback;

import android.app.Activity;
import android.support.annotation.NonNull;

import co.renmevex.android.pro.gms.FysGoogleApiClient;

public class GoogleApiClientCallback extends ActivityLifecycleCallback {
    private final FysGoogleApiClient mClient;

    public GoogleApiClientCallback(@NonNull FysGoogleApiClient client) {
        mClient = client;
    }

    @Override
    public void onActivityStarted(Activity act) {
        mClient.connect();
    }

    @Override
    public void onActivityStopped(Activity act) {
        mClient.disconnect();
    }
}
