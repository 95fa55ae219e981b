/*
 * Uses the same title as the recovery error dialog, with the recover_error_invalid_msg text as its
 * message.
 */
package co.renmevex.android.pro.fragment.dialog;

import co.renmevex.android.pro.R;

public class RecoverInvalidDialogFragment extends SimpleTextDialogFragment {

    @Override
    protected CharSequence getTitle() {
        return getString(R.string.recover_error);
    }

    @Override
    protected CharSequence getMessage() {
        return getString(R.string.recover_error_invalid_msg);
    }
}
