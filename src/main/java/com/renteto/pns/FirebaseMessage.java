/*
 * Splits an incoming RemoteMessage's data map into a title, a message text and a Bundle holding
 * every other key, and keeps the message id. MessagingService builds notifications from these
 * parts.
 */
package com.renteto.pns;

import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class FirebaseMessage {

    private static final String TITLE = "title";
    private static final String MESSAGE = "message";

    private String id;
    private String title;
    private String message;
    private Bundle extras;

    private FirebaseMessage(String id, String title, String message, Bundle extras) {
        this.id = id;
        this.title = title;
        this.message = message;
        this.extras = extras;
    }

    static FirebaseMessage create(RemoteMessage remoteMessage) {
        // The title stays null when the payload has none, which makes the notification use the app
        // label; the message defaults to an empty string.
        String title = null;
        String message = "";
        Bundle extras = new Bundle();
        // Each key goes to exactly one place. For example, a payload with title, message and id
        // keys leaves only id in the extras.
        for (Map.Entry<String, String> entry : remoteMessage.getData().entrySet()) {
            if (entry.getKey().equals(TITLE)) {
                title = entry.getValue();
            } else if (entry.getKey().equals(MESSAGE)) {
                message = entry.getValue();
            } else {
                extras.putString(entry.getKey(), entry.getValue());
            }
        }
        // The id comes from the message itself, not from the data map, and later serves as the
        // notification tag.
        return new FirebaseMessage(remoteMessage.getMessageId(), title, message, extras);
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public Bundle getExtras() {
        return extras;
    }
}
