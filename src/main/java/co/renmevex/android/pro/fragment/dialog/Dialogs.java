package co.renmevex.android.pro.fragment.dialog;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

/**
 * Shows dialog fragments on an activity's support fragment manager, tagged by their class name.
 */
public final class Dialogs {

    private Dialogs() {
    }

    public static void show(FragmentActivity activity, DialogFragment dialog) {
        dialog.show(activity.getSupportFragmentManager(), dialog.getClass().getName());
    }
}
