/*
 * An intent that carries only the relogin action, with no component and no extras.
 */
package co.renmevex.android.pro.intent;

import android.content.Intent;

public class ReloginIntent extends Intent {
    public static final String RELOGIN_ACTION = "co.renmevex.intent.action.relogin";

    public ReloginIntent() {
        super(RELOGIN_ACTION);
    }
}
