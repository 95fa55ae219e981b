// Stand-in for Answers (not served here): keeps each logged event in memory; it sends nothing.
package com.crashlytics.android.answers;

import java.util.ArrayList;
import java.util.List;

public final class Answers {

    private static final Answers INSTANCE = new Answers();

    private final List<AnswersEvent<?>> events = new ArrayList<>();

    private Answers() {
    }

    /**
     * Always gives the one instance here, whereas the library returns the kit Fabric set up, or
     * null before that.
     */
    public static Answers getInstance() {
        return INSTANCE;
    }

    public void logCustom(CustomEvent event) {
        log(event);
    }

    public void logPurchase(PurchaseEvent event) {
        log(event);
    }

    public void logContentView(ContentViewEvent event) {
        log(event);
    }

    public void logLogin(LoginEvent event) {
        log(event);
    }

    public void logInvite(InviteEvent event) {
        log(event);
    }

    public void logShare(ShareEvent event) {
        log(event);
    }

    public void logSearch(SearchEvent event) {
        log(event);
    }

    private synchronized void log(AnswersEvent<?> event) {
        events.add(event);
    }

    public synchronized List<AnswersEvent<?>> getEvents() {
        return new ArrayList<>(events);
    }
}
