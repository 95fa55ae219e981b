// Stand-in for Flurry Analytics (not served here): keeps logged events, open timed events and the session count in memory; it sends nothing.
package com.flurry.android;

import android.content.Context;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class FlurryAgent {

    private static final List<Pair<String, Map<String, String>>> events = new ArrayList<>();
    private static final Set<String> timedEvents = new HashSet<>();
    private static String apiKey;
    private static boolean logEnabled;
    private static int sessions;

    private FlurryAgent() {
    }

    /**
     * Only stores the key, whereas the library's init starts the Flurry SDK with it.
     */
    public static synchronized void init(Context context, String key) {
        apiKey = key;
    }

    public static synchronized void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static synchronized void onStartSession(Context context) {
        sessions++;
    }

    public static synchronized void onEndSession(Context context) {
        sessions--;
    }

    public static void logEvent(String eventName) {
        logEvent(eventName, Collections.<String, String>emptyMap(), false);
    }

    public static void logEvent(String eventName, boolean timed) {
        logEvent(eventName, Collections.<String, String>emptyMap(), timed);
    }

    public static void logEvent(String eventName, Map<String, String> parameters) {
        logEvent(eventName, parameters, false);
    }

    private static synchronized void logEvent(String eventName, Map<String, String> parameters, boolean timed) {
        events.add(Pair.create(eventName, (Map<String, String>) new HashMap<>(parameters)));
        if (timed) {
            timedEvents.add(eventName);
        }
    }

    public static synchronized void endTimedEvent(String eventName) {
        timedEvents.remove(eventName);
    }
}
