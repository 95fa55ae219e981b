/*
 * Asks the user to turn on location. The positive button opens the system location settings
 * screen, and the negative button, labelled with the platform "No" string, cancels the dialog.
 */
package co.renmevex.android.pro.fragment.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

public class EnableGPSDialogFragment extends SimpleTextDialogFragment {

    @Override
    protected CharSequence getTitle() {
        return "GPS is not enabled";
    }

    @Override
    protected CharSequence getMessage() {
        return "Your GPS seems to be disabled, do you want to enable it?";
    }

    @Override
    protected CharSequence getNegativeText() {
        return getString(android.R.string.no);
    }

    @Override
    protected void onPositiveButtonClick(DialogInterface dialog, int which) {
        // Show location settings when the user acknowledges the alert dialog
        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    @Override
    protected void onNegativeButtonClick(DialogInterface dialog, int which) {
        // cancel, unlike dismiss, also fires any cancel listener set on the dialog.
        dialog.cancel();
    }
}
