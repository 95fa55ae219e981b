package co.renmevex.android.pro.util;

import android.support.annotation.DrawableRes;

import co.renmevex.android.pro.BuildConfig;

public class PhotoUtil {

    private PhotoUtil() {
    }

    /**
     * An android.resource:// url for a drawable of this app, so it loads like a photo url.
     */
    public static String getFromDrawableResId(@DrawableRes int resId) {
        return "android.resource://" + BuildConfig.APPLICATION_ID + "/" + resId;
    }
}
