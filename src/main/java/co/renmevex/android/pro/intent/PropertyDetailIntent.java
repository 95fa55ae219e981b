/*
 * Opens PropertyDetailActivity for a property id. It can also carry a title, a thumbnail url, a
 * project id and a boolean public API flag.
 */
package co.renmevex.android.pro.intent;

import android.content.Context;

import co.renmevex.android.pro.app.PropertyDetailActivity;

public class PropertyDetailIntent extends FysIntent {

    /**
     * Unlike the other keys, this one has no EXTRA prefix, so its value is just "public.api".
     */
    public static final String PUBLIC_API           = "public.api";

    public static final String EXTRA_PROPERTY_ID    = EXTRA + "property.id";
    public static final String EXTRA_TITLE          = EXTRA + "title";
    public static final String EXTRA_THUMBNAIL_URL  = EXTRA + "thumbnail.url";
    public static final String EXTRA_PROJECT_ID     = EXTRA + "project.id";

    /**
     * Only the id is put, so a receiver that reads PUBLIC_API with getBooleanExtra gets the
     * default it passes in.
     */
    public PropertyDetailIntent(final Context context, final String id) {
        super(context, PropertyDetailActivity.class);
        putExtra(EXTRA_PROPERTY_ID, id);
    }

    public PropertyDetailIntent(final Context context, final String id, final String title,
                                final String thumbnailUrl, final String projectId,
                                final boolean publicApi) {
        super(context, PropertyDetailActivity.class);
        putExtra(EXTRA_PROPERTY_ID, id);
        putExtra(EXTRA_TITLE, title);
        putExtra(EXTRA_THUMBNAIL_URL, thumbnailUrl);
        putExtra(EXTRA_PROJECT_ID, projectId);
        putExtra(PUBLIC_API, publicApi);
    }
}
