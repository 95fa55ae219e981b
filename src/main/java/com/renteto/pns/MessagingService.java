/*
 * Turns each incoming Firebase data message into a system notification. onMessageReceived parses
 * the message with FirebaseMessage, builds the notification from the static FirebaseSettings
 * values, and posts it with the message id as tag and a fixed numeric id. A new tag adds a
 * separate notification, while a repeated tag replaces the earlier one. Tapping the notification
 * opens this app's launcher activity with the payload extras. The static helpers cancel one
 * notification by tag or cancel all of them.
 */
package com.renteto.pns;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.List;

public class MessagingService extends FirebaseMessagingService {

    /**
     * Every notification shares this id and only the tag sets them apart, so removeNotification
     * needs the tag that was used when posting.
     */
    private static final int NOTIFICATION_ID = 0;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        FirebaseHelper.log("onMessageReceived");
        FirebaseMessage message = FirebaseMessage.create(remoteMessage);
        FirebaseHelper.log("title " + message.getTitle());
        FirebaseHelper.log("message " + message.getMessage());
        FirebaseHelper.log("extras " + message.getExtras().toString());

        Notification notification = getNotification(message);
        // A null from getNotification means nothing is posted.
        if (notification != null) {
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(getNotificationTag(message), NOTIFICATION_ID, notification);
        }
    }

    protected Notification getNotification(FirebaseMessage message) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        // Uses the application label when the payload has no title.
        builder.setContentTitle(message.getTitle() != null ?
                message.getTitle() : getApplicationInfo().loadLabel(getPackageManager()));
        builder.setContentText(message.getMessage());
        builder.setSmallIcon(FirebaseSettings.pushIcon);
        builder.setAutoCancel(true);
        // Lights are always included, and vibrate and sound are added by their flags; for example,
        // vibrate on and sound off gives DEFAULT_LIGHTS | DEFAULT_VIBRATE.
        int defaults = Notification.DEFAULT_LIGHTS;
        if (FirebaseSettings.pushVibrate) {
            defaults |= Notification.DEFAULT_VIBRATE;
        }
        if (FirebaseSettings.pushSound) {
            defaults |= Notification.DEFAULT_SOUND;
        }
        builder.setDefaults(defaults);

        // Null when no launcher activity of this package can be loaded; the notification then has
        // no tap action.
        Intent startIntent = getStartIntent(this);
        if (startIntent != null) {
            startIntent.putExtras(message.getExtras());
            // Extras do not make intents distinct, so the request code follows the notification's
            // tag: each notification has its own PendingIntent, and ONE_SHOT lets it fire once.
            builder.setContentIntent(PendingIntent.getActivity(this, String.valueOf(getNotificationTag(message)).hashCode(), startIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT));
        }
        return builder.build();
    }

    protected String getNotificationTag(FirebaseMessage message) {
        // The same value serves as the notification tag and as the source of the PendingIntent
        // request code.
        return message.getId();
    }

    public static void removeNotification(Context context, String tag) {
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancels only the notification posted with this tag and the shared id.
        notificationManager.cancel(tag, NOTIFICATION_ID);
    }

    public static void removeAllNotifications(Context context) {
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }

    private static Intent getStartIntent(final Context context) {
        Class<?> activityClass = findDefaultActivity(context);
        Intent startIntent = null;
        if (activityClass != null) {
            startIntent = new Intent(context, activityClass);
            // The launch comes from outside an activity, so a new task is requested.
            startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startIntent.setAction(Intent.ACTION_MAIN);
            startIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        }
        return startIntent;
    }

    /**
     * Queries every launcher activity and takes the first one in this app's package. If that class
     * cannot be loaded, the failure is logged and null is returned, because the loop stops at the
     * first match either way.
     */
    private static Class<?> findDefaultActivity(final Context context) {
        Class<?> result = null;
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        String applicationPackage = context.getPackageName();
        final List<ResolveInfo> matches = context.getPackageManager()
                .queryIntentActivities(intent, 0);
        if (matches != null) {
            for (final ResolveInfo resolveInfo : matches) {
                if (applicationPackage.equals(resolveInfo.activityInfo.packageName)) {
                    try {
                        result = Class.forName(resolveInfo.activityInfo.name);
                    } catch (ClassNotFoundException e) {
                        FirebaseHelper.log("Cannot find default activity");
                    }
                    break;
                }
            }
        }
        return result;
    }
}
