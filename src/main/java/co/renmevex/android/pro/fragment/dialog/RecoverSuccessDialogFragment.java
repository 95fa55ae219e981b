/*
 * Confirms a successful recovery. On the positive button it runs the base handling and then
 * finishes the activity that hosts the dialog.
 */
package co.renmevex.android.pro.fragment.dialog;

import android.content.DialogInterface;

import co.renmevex.android.pro.R;

public class RecoverSuccessDialogFragment extends SimpleTextDialogFragment {

    @Override
    protected CharSequence getTitle() {
        return getString(R.string.recover_success);
    }

    @Override
    protected CharSequence getMessage() {
        return getString(R.string.recover_success_msg);
    }

    @Override
    protected void onPositiveButtonClick(DialogInterface dialog, int which) {
        // The base handling runs first, then the host activity is finished.
        super.onPositiveButtonClick(dialog, which);
        getActivity().finish();
    }
}
