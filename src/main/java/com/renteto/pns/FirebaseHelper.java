/*
 * Manages Firebase Messaging topic subscriptions through static methods: one alias, any number of
 * tags, an all-users switch and a language topic, each named with a FirebaseTopics prefix. The
 * alias and the language are stored in FirebaseSettings.prefs, so the old topic can be
 * unsubscribed before the new one is joined. The all switch is stored as a boolean and is replayed
 * by updateAll. prefs is assigned only by FirebaseSettings.init, so methods that touch it need
 * init to have run first.
 */
package com.renteto.pns;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Locale;
import java.util.regex.Pattern;

/**
 *
 * Helper class for subscribing to tags and aliases
 *
 */

public class FirebaseHelper {

    private static final String TAG = "FirebaseHelper";

    private static final String KEY_ALIAS = "key.alias";
    private static final String KEY_ALL = "key.all";
    private static final String KEY_LOCALE = "key.locale";

    private static final Pattern TOPIC_PATTERN = Pattern.compile("[a-zA-Z0-9-_.]+");
    /**
     * Single settings object returned by setup; its setters write static fields, so chained calls
     * configure shared state.
     */
    private static final FirebaseSettings SETTINGS = new FirebaseSettings();
    private FirebaseHelper() {
    }

    public static FirebaseSettings setup() {
        return FirebaseHelper.SETTINGS;
    }

    /**
     * Subscribe to alias topic, replacing any previously stored alias.
     */
    public static void subscribeToAlias(String alias) {
        // Validation runs first, so an invalid alias throws before the stored alias is dropped.
        checkIsTopicValid(alias);
        // If we are already subscribed to an alias.. unsubscribe
        removeAlias();
        // Save alias
        FirebaseSettings.prefs.save(KEY_ALIAS, alias);
        // Alias topics use the alias_ prefix
        FirebaseMessaging.getInstance().subscribeToTopic(FirebaseTopics.ALIAS_PREFIX + alias);
        log("Subscribing to alias " + alias);
    }

    public static void removeAlias() {
        String storedAlias = FirebaseSettings.prefs.get(KEY_ALIAS);
        if (storedAlias != null) {
            log("Unsubscribing from alias " + storedAlias);
            FirebaseMessaging.getInstance().unsubscribeFromTopic(FirebaseTopics.ALIAS_PREFIX + storedAlias);
        }
        // The stored key is removed even when no alias was stored.
        FirebaseSettings.prefs.remove(KEY_ALIAS);
    }

    public static void subscribeToTag(String tag) {
        // Only the raw tag is checked; the prefix itself also fits the pattern.
        checkIsTopicValid(tag);
        FirebaseMessaging.getInstance().subscribeToTopic(FirebaseTopics.TAG_PREFIX + tag);
        log("Subscribing to tag " + tag);
    }

    public static void unsubscribeFromTag(String tag) {
        // Unlike subscribeToTag, this does not check the name before use.
        FirebaseMessaging.getInstance().unsubscribeFromTopic(FirebaseTopics.TAG_PREFIX + tag);
        log("Unsubscribing from tag " + tag);
    }

    /**
     * Disable or enable push notifications
     * @param enabled true to enable and false to disable
     */
    public static void setPushEnabled(boolean enabled) {
        // The choice is saved before the topic call so that updateAll can apply it again on the
        // next init.
        FirebaseSettings.prefs.saveBoolean(KEY_ALL, enabled);
        if (enabled) {
            FirebaseMessaging.getInstance().subscribeToTopic(FirebaseTopics.ALL);
            log("Subscribing to " + FirebaseTopics.ALL);
        } else {
            FirebaseMessaging.getInstance().unsubscribeFromTopic(FirebaseTopics.ALL);
            log("Unsubscribing from " + FirebaseTopics.ALL);
        }
    }

    static void updateAll() {
        // Defaults to true, so push is enabled on the first run before any choice has been saved.
        boolean enabled = FirebaseSettings.prefs.getBoolean(KEY_ALL, true);
        setPushEnabled(enabled);
    }

    /**
     * Subscribe to new locale topic
     */
    static void setNewLocale() {
        // getLanguage returns only the language code, so a change of region within the same
        // language unsubscribes and resubscribes the same topic.
        String locale = Locale.getDefault().getLanguage();
        String previousLocale = FirebaseSettings.prefs.get(KEY_LOCALE);
        if (previousLocale != null) {
            log("Unsubscribing from locale " + previousLocale);
            FirebaseMessaging.getInstance().unsubscribeFromTopic(FirebaseTopics.LOCALE_PREFIX + previousLocale);
        }
        FirebaseSettings.prefs.save(KEY_LOCALE, locale);
        FirebaseMessaging.getInstance().subscribeToTopic(FirebaseTopics.LOCALE_PREFIX + locale);
        log("Subscribing to locale " + locale);
    }

    static void log(String msg) {
        if (FirebaseSettings.isVerbose) {
            Log.d(TAG, msg);
        }
    }

    /**
     * All topic names must match the following regular expression: [a-zA-Z0-9-_.]+.
     *
     */

    private static void checkIsTopicValid(String topic) {
        // The whole name must match; for example "news" passes, but "my news" fails because of the
        // space.
        if (!TOPIC_PATTERN.matcher(topic).matches()) {
            throw new IllegalArgumentException("Invalid topic name: " + topic + ". Topic names should follow this format [a-zA-Z0-9-_.]+");
        }
    }
}
