/*
 * Opens FullScreenPhotoActivity with three string lists for urls, titles and descriptions, plus an
 * int position and an int photo id.
 */
package co.renmevex.android.pro.intent;

import android.content.Context;

import co.renmevex.android.pro.screen.fullscreen.FullScreenPhotoActivity;

import com.google.common.collect.Lists;

import java.util.List;

public class FullScreenPhotoIntent extends FysIntent {
    public static final String EXTRA_PHOTO_URL_STRING_LIST  = EXTRA + "photo.url.string.list";
    public static final String EXTRA_PHOTO_POSITION         = EXTRA + "photo.position";
    /**
     * Uses the same key string, "co.renmevex.intent.extra.id", as EnquiryIntent.EXTRA_ID.
     */
    public static final String EXTRA_PHOTO_ID               = EXTRA + "id";
    public static final String EXTRA_PHOTO_TITLE            = EXTRA + "photo.title";
    public static final String EXTRA_PHOTO_DESCRIPTION      = EXTRA + "photo.description";

    public FullScreenPhotoIntent(final Context context, final List<String> urls, final int position,
                                 final int photoId, final List<String> titles,
                                 final List<String> descriptions) {
        super(context, FullScreenPhotoActivity.class);
        // Each List is copied into a new ArrayList because putStringArrayListExtra accepts only
        // ArrayList, so later changes to the caller's lists do not reach the intent.
        putStringArrayListExtra(EXTRA_PHOTO_URL_STRING_LIST, Lists.newArrayList(urls));
        putExtra(EXTRA_PHOTO_POSITION, position);
        putExtra(EXTRA_PHOTO_ID, photoId);
        putStringArrayListExtra(EXTRA_PHOTO_TITLE, Lists.newArrayList(titles));
        putStringArrayListExtra(EXTRA_PHOTO_DESCRIPTION, Lists.newArrayList(descriptions));
    }
}
