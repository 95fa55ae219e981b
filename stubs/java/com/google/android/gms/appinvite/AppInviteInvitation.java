// Stand-in for Google Play services App Invites (not served here): builds the intent that opens the invitation screen of Play services.
package com.google.android.gms.appinvite;

import android.content.Intent;
import android.net.Uri;

public final class AppInviteInvitation {

    public static final String ACTION_APP_INVITE = "com.google.android.gms.appinvite.ACTION_APP_INVITE";
    public static final String EXTRA_TITLE = "com.google.android.gms.appinvite.TITLE";
    public static final String EXTRA_MESSAGE = "com.google.android.gms.appinvite.MESSAGE";

    private AppInviteInvitation() {
    }

    public static final class IntentBuilder {
        private final String title;
        private Uri deepLink;
        private String message;

        public IntentBuilder(String title) {
            this.title = title;
        }

        public IntentBuilder setDeepLink(Uri deepLink) {
            this.deepLink = deepLink;
            return this;
        }

        public IntentBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * The deep link is the intent's data.
         */
        public Intent build() {
            return new Intent(ACTION_APP_INVITE)
                    .setPackage("com.google.android.gms")
                    .setData(deepLink)
                    .putExtra(EXTRA_TITLE, title)
                    .putExtra(EXTRA_MESSAGE, message);
        }
    }
}
