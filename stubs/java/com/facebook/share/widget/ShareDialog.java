// Stand-in for the Facebook SDK (no served 4.x version has EVENT_PARAM_LAUNCH_SOURCE): shares a link by starting the send intent it would hand to the Facebook app.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.share.model.ShareLinkContent;

public final class ShareDialog {

    static final String FACEBOOK_PACKAGE = "com.facebook.katana";

    private ShareDialog() {
    }

    public static boolean canShow(Class<?> contentType) {
        return contentType == ShareLinkContent.class;
    }

    public static void show(Activity activity, ShareLinkContent content) {
        activity.startActivity(sendIntent(FACEBOOK_PACKAGE, content));
    }

    static Intent sendIntent(String packageName, ShareLinkContent content) {
        return new Intent(Intent.ACTION_SEND)
                .setPackage(packageName)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, String.valueOf(content.getContentUrl()));
    }
}
