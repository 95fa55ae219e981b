// Stand-in for the Facebook SDK (no served 4.x version has EVENT_PARAM_LAUNCH_SOURCE): keeps each logged app event (name, value to sum, parameters) in memory; it sends nothing.
package com.facebook.appevents;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class AppEventsLogger {

    /**
     * One logged event.
     */
    public static final class Event {
        public final String name;
        public final Double valueToSum;
        public final Bundle parameters;

        Event(String name, Double valueToSum, Bundle parameters) {
            this.name = name;
            this.valueToSum = valueToSum;
            this.parameters = parameters;
        }
    }

    private static final List<Event> events = new ArrayList<>();
    private static boolean activated;

    private AppEventsLogger() {
    }

    public static synchronized void activateApp(Application application) {
        activated = true;
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName, Bundle parameters) {
        log(new Event(eventName, null, new Bundle(parameters)));
    }

    public void logEvent(String eventName, double valueToSum, Bundle parameters) {
        log(new Event(eventName, valueToSum, new Bundle(parameters)));
    }

    private static synchronized void log(Event event) {
        events.add(event);
    }
}
