/*
 * Base receiver that prepares shared services for each broadcast before the subclass sees it. It
 * injects its fields from the application's object graph, stores the alarm service, and starts a
 * FysSpiceManager bound to FysSpiceService. It then calls the three-argument onReceive and finally
 * asks a started manager to stop. getAlarmManager returns null until a broadcast has arrived.
 * getRequestCreator's requests go through this manager, so subclasses should use both only from
 * within their onReceive.
 */
package co.renmevex.android.pro.service;

import android.app.AlarmManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import co.renmevex.android.pro.account.AuthTokenManager;
import co.renmevex.android.pro.app.RenmeVexApplication;

import com.anotherdev.android.robospice.RequestCreator;
import com.anotherdev.android.robospice.RoboSpice;

import javax.inject.Inject;

abstract class AbsBroadcastReceiver extends BroadcastReceiver {

    @Inject
    AuthTokenManager authTokenManager;

    private AlarmManager alarmManager;
    private final FysSpiceManager spiceManager = new FysSpiceManager(FysSpiceService.class);

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        final RenmeVexApplication app = (RenmeVexApplication) context.getApplicationContext();
        // Injection runs on every broadcast, so the field is set before the subclass uses it.
        RenmeVexApplication.getObjectGraph().inject(this);
        alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        spiceManager.start(app);
        onReceive(context, intent, authTokenManager);
        // The stop is requested right after the subclass returns, even if requests it queued are
        // still running.
        if (spiceManager.isStarted()) spiceManager.shouldStop();
    }

    public abstract void onReceive(final Context context, final Intent intent, final AuthTokenManager authTokenManager);

    public AlarmManager getAlarmManager() {
        return alarmManager;
    }

    public RequestCreator getRequestCreator() {
        return RoboSpice.with(spiceManager);
    }

}
