// Stand-in for the Facebook SDK (no served 4.x version has EVENT_PARAM_LAUNCH_SOURCE): shares a link by starting the send intent it would hand to the Messenger app.
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.share.model.ShareLinkContent;

public final class MessageDialog {

    private static final String MESSENGER_PACKAGE = "com.facebook.orca";

    private MessageDialog() {
    }

    public static boolean canShow(Class<?> contentType) {
        return contentType == ShareLinkContent.class;
    }

    public static void show(Activity activity, ShareLinkContent content) {
        activity.startActivity(ShareDialog.sendIntent(MESSENGER_PACKAGE, content));
    }
}
