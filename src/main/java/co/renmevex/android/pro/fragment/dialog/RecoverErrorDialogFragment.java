/*
 * Error dialog for a failed recovery, with its title and message read from string resources.
 */
package co.renmevex.android.pro.fragment.dialog;

import co.renmevex.android.pro.R;

public class RecoverErrorDialogFragment extends SimpleTextDialogFragment {

    @Override
    protected CharSequence getTitle() {
        return getString(R.string.recover_error);
    }

    @Override
    protected CharSequence getMessage() {
        return getString(R.string.recover_error_msg);
    }
}
