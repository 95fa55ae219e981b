/*
 * Push-message service that adds analytics logging and a tap action to the base messaging service.
 * onMessageReceived lets the base class handle the message first, then logs a Firebase push
 * receipt. getNotification takes the base notification and points its content intent at this
 * package's launcher activity, copying the message's extras onto that intent. findDefaultActivity
 * locates the launcher class and getStartIntent wraps it in an intent. When no launcher class
 * resolves, the base notification is returned unchanged.
 */
package co.renmevex.android.pro.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import co.renmevex.android.pro.analytics.Analytics;

import com.renteto.pns.FirebaseMessage;
import com.renteto.pns.MessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.List;

public class FysFirebaseMessagingService extends MessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // Logging follows the base handling, so it runs only if super returns without throwing.
        Analytics.logPushReceivedFirebase();
    }

    @Override
    protected Notification getNotification(FirebaseMessage msg) {
        Notification notification = super.getNotification(msg);

        Intent startMain = getStartIntent(getApplicationContext());
        if (startMain != null) {
            startMain.putExtras(msg.getExtras());
            // The request code follows the notification's tag, so each notification has its own
            // PendingIntent with its own message's extras. FLAG_ONE_SHOT lets it be sent once.
            notification.contentIntent = PendingIntent.getActivity(
                    this,
                    String.valueOf(getNotificationTag(msg)).hashCode(),
                    startMain,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_ONE_SHOT);
        }
        return notification;
    }

    private static Intent getStartIntent(final Context ctx) {
        final Class<?> activityClass = findDefaultActivity(ctx);

        if (activityClass == null) return null;
        Intent intent = new Intent(ctx, activityClass);
        // NEW_TASK is needed because the activity is started from a service context rather than an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        return intent;
    }

    // Resolves the launcher activity of this package; only the first match is tried
    private static Class<?> findDefaultActivity(final Context ctx) {
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        final String pkg = ctx.getPackageName();
        List<ResolveInfo> infos = ctx.getPackageManager().queryIntentActivities(intent, 0);
        if (infos != null) {
            for (ResolveInfo info : infos) {
                // The launcher query covers every installed app, so entries from other packages
                // are skipped.
                if (!pkg.equals(info.activityInfo.packageName)) {
                    continue;
                }
                try {
                    // targetActivity is set only for an activity-alias.
                    return Class.forName(info.activityInfo.targetActivity != null
                            ? info.activityInfo.targetActivity : info.activityInfo.name);
                } catch (ClassNotFoundException ex) {
                    // A missing class ends the search here; later matches are never tried.
                    return null;
                }
            }
        }
        return null;
    }

}
