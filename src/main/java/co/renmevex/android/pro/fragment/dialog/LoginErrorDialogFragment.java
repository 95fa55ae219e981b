/*
 * Error dialog for a failed log-in, with its title and message read from string resources.
 */
package co.renmevex.android.pro.fragment.dialog;

import co.renmevex.android.pro.R;

public class LoginErrorDialogFragment extends SimpleTextDialogFragment {

    @Override
    protected CharSequence getTitle() {
        return getString(R.string.log_in_error);
    }

    @Override
    protected CharSequence getMessage() {
        return getString(R.string.log_in_error_msg);
    }
}
