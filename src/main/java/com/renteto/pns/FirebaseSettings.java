/*
 * Holds push configuration in static fields that FirebaseHelper and MessagingService read
 * directly; the chainable setters write those fields. init must be called with a context before
 * the helper methods use prefs. It creates the preferences store, takes the app icon when no icon
 * is set, applies the stored all-topic choice again, and subscribes the current language and the
 * platform topic.
 */
package com.renteto.pns;

import android.content.Context;
import android.support.annotation.DrawableRes;

import com.google.firebase.messaging.FirebaseMessaging;

public final class FirebaseSettings {

    static Preferences prefs;
    static boolean isVerbose;
    static @DrawableRes
    int pushIcon;
    static boolean pushVibrate;
    static boolean pushSound;

    /**
     * Package-private, so code outside the package gets the instance through FirebaseHelper.setup.
     */
    FirebaseSettings() {
    }

    public FirebaseSettings verbose(boolean newIsVerbose) {
        isVerbose = newIsVerbose;
        return this;
    }

    public FirebaseSettings icon(@DrawableRes int newPushIcon) {
        pushIcon = newPushIcon;
        return this;
    }

    public FirebaseSettings vibrate(boolean newPushVibrate) {
        pushVibrate = newPushVibrate;
        return this;
    }

    public FirebaseSettings sound(boolean newPushSound) {
        pushSound = newPushSound;
        return this;
    }

    public void init(Context context) {
        prefs = new Preferences(context);

        // 0 means no icon was configured, so the application's icon is used instead.
        if (pushIcon == 0) {
            pushIcon = context.getApplicationInfo().icon;
        }
        // Order matters: prefs is assigned above, and both calls read it.
        FirebaseHelper.updateAll();
        FirebaseHelper.setNewLocale();

        FirebaseMessaging.getInstance().subscribeToTopic(FirebaseTopics.PLATFORM);
        FirebaseHelper.log("Subscribing to " + FirebaseTopics.PLATFORM);

        FirebaseHelper.log("Firebase is initialized");
    }
}
