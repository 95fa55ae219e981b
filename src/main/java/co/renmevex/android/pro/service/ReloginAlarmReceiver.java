/*
 * Alarm-driven receiver that keeps a signed-in session fresh. On each alarm, if a real account is
 * logged in, it queues a Login request with the stored email and password and resets a repeating
 * wakeup alarm. Otherwise it cancels the alarm, which stops further re-logins. The alarm and the
 * request creator come from AbsBroadcastReceiver, set up just before this onReceive runs.
 */
package co.renmevex.android.pro.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import co.renmevex.android.pro.account.AuthTokenManager;
import co.renmevex.android.pro.core.dto.fys.v1.Account;
import co.renmevex.android.pro.intent.ReloginIntent;
import co.renmevex.android.pro.usecase.fys.Login;
import co.renmevex.android.pro.util.Logger;

import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableSortedSet;

import java.util.NavigableSet;

public class ReloginAlarmReceiver extends AbsBroadcastReceiver {

    private static final String TAG = ReloginAlarmReceiver.class.getSimpleName();

    /**
     * 1000*60*60*24 = 86,400,000, which still fits in int arithmetic before widening to long.
     */
    private static final long TOKEN_EXPIRY_IN_MILLIS = 1000 * 60 * 60 * 24; // 1 day
    private static final NavigableSet<Long> EFFICIENT_INTERVALS = ImmutableSortedSet.of(
            1000L * 60 * 15, // 15 mins
            1000L * 60 * 30, // 30 mins
            1000L * 60 * 60, // 1 hour
            1000L * 60 * 60 * 12, // 12 hours
            TOKEN_EXPIRY_IN_MILLIS
    );
    /**
     * Half the expiry is 43,200,000 ms. ceiling returns the smallest entry at least that large,
     * here the 12-hour entry itself. The raw half is used only when ceiling finds nothing larger.
     */
    private static final long RELOGIN_INTERVAL = MoreObjects.firstNonNull(
            EFFICIENT_INTERVALS.ceiling(TOKEN_EXPIRY_IN_MILLIS / 2), // 12 hours
            TOKEN_EXPIRY_IN_MILLIS / 2
    );

    @Override
    public void onReceive(final Context context, final Intent intent, final AuthTokenManager authTokenManager) {
        // Account.NONE counts as having no credentials, even when isLoggedIn reports true.
        if (authTokenManager.isLoggedIn() && !authTokenManager.getAccount().equals(Account.NONE)) {
            Logger.i(TAG, "Re-logging in");
            final String email = authTokenManager.getAccount().getEmail();
            final String password = authTokenManager.getAccount().getPassword();
            getRequestCreator().execute(Login.create(authTokenManager, email, password));
            // Rescheduling happens right after the login is queued, without waiting for its
            // result.
            scheduleNextRelogin(context);
        } else {
            Logger.i(TAG, "Not logging in");
            cancelSchedule(context);
        }
    }

    private void scheduleNextRelogin(final Context context) {
        Logger.i(TAG, "Schedule next re-login: " + RELOGIN_INTERVAL + " ms");
        final PendingIntent pending = getPendingIntent(context);
        // Any earlier alarm for the same PendingIntent is cancelled before the new schedule is
        // set.
        cancelSchedule(context);
        final AlarmManager alarm = getAlarmManager();
        final long now = System.currentTimeMillis();
        // The first re-login fires one interval (12 hours) from now and then repeats every 12
        // hours.
        final long until = now + RELOGIN_INTERVAL;
        alarm.setRepeating(AlarmManager.RTC_WAKEUP, until, RELOGIN_INTERVAL, pending);
    }

    private void cancelSchedule(final Context context) {
        getAlarmManager().cancel(getPendingIntent(context));
    }

    private PendingIntent getPendingIntent(final Context context) {
        final Intent intent = new ReloginIntent();
        // Request code 0 and equal intents give back the same PendingIntent on every call, which
        // lets cancel match the alarm set earlier.
        return PendingIntent.getBroadcast(context, 0, intent, 0);
    }

}
