/*
 * Opens PropertyListFromDetailActivity with four String extras: a type, a title, a schema name and
 * an id.
 */
package co.renmevex.android.pro.intent;

import android.content.Context;
import android.content.Intent;

import co.renmevex.android.pro.screen.dashboard.property.PropertyListFromDetailActivity;

/**
 * Extends Intent directly, not FysIntent, so keys are bare, e.g. "id" instead of
 * "co.renmevex.intent.extra.id".
 */
public class FromDetailIntent extends Intent {

    public static final String EXTRA_ID         = "id";
    public static final String EXTRA_TYPE       = "type";
    public static final String EXTRA_NAME_TITLE = "name";
    public static final String EXTRA_SCHEMA_NAME  = "schemaName";

    public static final String EXTRA_NEIGHBORHOOD_TAG    = "neighborhood";
    public static final String EXTRA_PROJECT_TAG         = "project";
    public static final String EXTRA_DEVELOPER_TAG       = "developer";
    public static final String EXTRA_AGENCY_TAG          = "agency";

    /**
     * The argument names differ from the key names: title is stored under "name" and schema under
     * "schemaName". For example, ("t", "Title", "s1", "42") stores type "t", name "Title",
     * schemaName "s1" and id "42".
     */
    public FromDetailIntent(final Context context, final String type, final String title, final String schema, final String id) {
        super(context, PropertyListFromDetailActivity.class);
        putExtra(EXTRA_TYPE, type);
        putExtra(EXTRA_NAME_TITLE, title);
        putExtra(EXTRA_SCHEMA_NAME, schema);
        putExtra(EXTRA_ID, id);
    }

}
