/*
 * RoboSpice service that runs this app's Retrofit requests, the service FysSpiceManager is built
 * with in AbsBroadcastReceiver. onCreate injects the token manager and analytics tracker from the
 * application graph, then runs the base setup. createRestAdapterBuilder needs both fields to build
 * its interceptor and profiler. The rest of the class sets the server URL, thread-pool bounds and
 * the notification the service shows.
 */
package co.renmevex.android.pro.service;

import android.app.Notification;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import co.renmevex.android.pro.BuildConfig;
import co.renmevex.android.pro.R;
import co.renmevex.android.pro.account.AuthTokenManager;
import co.renmevex.android.pro.api.FysApiProfiler;
import co.renmevex.android.pro.app.RenmeVexApplication;
import co.renmevex.android.pro.request.FysInterceptor;

import com.google.android.gms.analytics.Tracker;
import com.octo.android.robospice.retrofit.RetrofitGsonSpiceService;
import com.squareup.okhttp.OkHttpClient;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import retrofit.RestAdapter;
import retrofit.client.OkClient;

public class FysSpiceService extends RetrofitGsonSpiceService {

    private static final int CORE_THREAD_COUNT = 3;
    private static final int MAX_THREAD_COUNT = 16;

    @Inject AuthTokenManager authTokenManager;
    @Inject Tracker appTracker;

    @Override
    public void onCreate() {
        // Injection comes first so that authTokenManager and appTracker are set before the base
        // onCreate, which is where RetrofitSpiceService builds its rest adapter.
        RenmeVexApplication.getObjectGraph().inject(this);
        super.onCreate();
    }

    @Override
    protected RestAdapter.Builder createRestAdapterBuilder() {
        final OkHttpClient ok = new OkHttpClient();
        // Redirects are not followed, so a 3xx response reaches the caller as is.
        ok.setFollowRedirects(false);
        ok.setConnectTimeout(10, TimeUnit.SECONDS);
        ok.setReadTimeout(15, TimeUnit.SECONDS);

        final RestAdapter.Builder builder = super.createRestAdapterBuilder();
        builder.setClient(new OkClient(ok));
        builder.setLogLevel(RestAdapter.LogLevel.NONE);
        // Every API request passes through FysInterceptor, which receives the token manager.
        builder.setRequestInterceptor(new FysInterceptor(authTokenManager));
        builder.setProfiler(new FysApiProfiler(appTracker));
        return builder;
    }

    public final RenmeVexApplication getApp() {
        return (RenmeVexApplication) getApplication();
    }

    @Override
    protected String getServerUrl() {
        // Setting the system property fys.api.url overrides the build-configured base URL; when it
        // is unset, BuildConfig.FYS_API_BASE_URL is used.
        return System.getProperty("fys.api.url", BuildConfig.FYS_API_BASE_URL);
    }

    @Override
    public int getCoreThreadCount() {
        // The pool keeps 3 core threads and grows to at most 16, as reported by the two getters.
        return CORE_THREAD_COUNT;
    }

    @Override
    public int getMaximumThreadCount() {
        return MAX_THREAD_COUNT;
    }

    @Override
    public Notification createDefaultNotification() {
        Notification notification = new NotificationCompat.Builder(this)
                .setSmallIcon(getApplicationInfo().icon)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.loading_content))
                .build();
        // Notification.priority exists only from API 16, so older devices keep the default
        // priority.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            notification.priority = NotificationCompat.PRIORITY_MIN;
        }
        return notification;
    }

}
