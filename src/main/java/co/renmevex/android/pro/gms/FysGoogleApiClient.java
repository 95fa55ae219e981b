/*
 * Wraps a GoogleApiClient and leaves its setup and connected handling to subclasses. create must
 * run first: it lets the subclass configure the builder, registers this object for connection
 * callbacks and builds the client. connect, disconnect and getClient all rely on that client. On
 * connection, the callback is passed on to the abstract two-argument onConnected together with the
 * client, while a suspension or a failure is only logged.
 */
package co.renmevex.android.pro.gms;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

import co.renmevex.android.pro.util.Logger;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

public abstract class FysGoogleApiClient implements GoogleApiClient.ConnectionCallbacks,
                                                    GoogleApiClient.OnConnectionFailedListener {

    private static final String TAG = FysGoogleApiClient.class.getSimpleName();
    private GoogleApiClient client;

    /**
     * The subclass configures the builder before this object's callbacks are added and the client
     * is built.
     */
    public final void create(FragmentActivity context) {
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(context);
        onConfigGoogleApiClientBuilder(builder);
        client = builder.addConnectionCallbacks(this).build();
    }

    /**
     * Fails with a NullPointerException if create has not been called.
     */
    public void connect() {
        client.connect();
    }

    public void disconnect() {
        client.disconnect();
    }

    @Override
    public final void onConnected(Bundle connectionHint) {
        onConnected(client, connectionHint);
    }

    @Override
    public void onConnectionSuspended(int cause) {
        String msg;
        // These constants come from the ConnectionCallbacks interface; any other value, such as
        // 99, is logged as "CAUSE_UNKNOWN: 99".
        if (cause == CAUSE_NETWORK_LOST) {
            msg = "CAUSE_NETWORK_LOST";
        } else if (cause == CAUSE_SERVICE_DISCONNECTED) {
            msg = "CAUSE_SERVICE_DISCONNECTED";
        } else {
            msg = "CAUSE_UNKNOWN: " + cause;
        }
        Logger.w(TAG, "onConnectionSuspended: " + msg);
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult result) {
        Logger.w(TAG, "onConnectionFailed: " + result.getErrorCode());
    }

    public GoogleApiClient getClient() {
        return client;
    }

    protected abstract void onConfigGoogleApiClientBuilder(@NonNull GoogleApiClient.Builder builder);

    public abstract void onConnected(GoogleApiClient client, Bundle connectionHint);
}
