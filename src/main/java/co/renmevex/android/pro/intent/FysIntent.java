package co.renmevex.android.pro.intent;

import android.content.Context;
import android.content.Intent;

/**
 * Base for app intents. ACTION and EXTRA are key prefixes, e.g. EXTRA + "title" gives
 * "co.renmevex.intent.extra.title". Package-private constructors keep subclasses in this
 * package.
 */
public abstract class FysIntent extends Intent {
    public static final String ACTION = "co.renmevex.intent.action.";
    public static final String EXTRA = "co.renmevex.intent.extra.";

    FysIntent(String action) {
        super(action);
    }

    FysIntent(final Context packageContext, final Class<?> cls) {
        super(packageContext, cls);
    }
}
