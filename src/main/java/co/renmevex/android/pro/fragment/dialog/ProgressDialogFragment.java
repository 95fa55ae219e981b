/*
 * Keeps at most one indeterminate progress dialog per FragmentManager and finds it by a fixed tag.
 * showDialog creates and shows the dialog the first time it is called, and on later calls only
 * changes its message. dismissDialog removes the dialog. The message is kept in the fragment
 * arguments so that onCreateDialog can read it.
 */
package co.renmevex.android.pro.fragment.dialog;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import co.renmevex.android.pro.R;

public class ProgressDialogFragment extends DialogFragment {

    private static final String MESSAGE_KEY = "message.key";

    /**
     * showDialog and find both use this tag, so each FragmentManager holds at most one dialog that
     * can be found.
     */
    private static final String DIALOGFRAGMENT_TAG = ProgressDialogFragment.class.getName();

    @NonNull
    @Override
    public ProgressDialog onCreateDialog(final Bundle savedInstanceState) {
        final ProgressDialog dialog = new ProgressDialog(getActivity());

        dialog.setCanceledOnTouchOutside(false);

        final Bundle args = getArguments();
        // A null msg passed to newInstance still stores the key, so the loading text is used only
        // when there are no arguments or the key is absent.
        if (args != null && args.containsKey(MESSAGE_KEY))
            dialog.setMessage(args.getString(MESSAGE_KEY));
        else
            dialog.setMessage(getString(R.string.loading));

        dialog.setIndeterminate(true);
        return dialog;
    }

    @Override
    public ProgressDialog getDialog() {
        // The cast holds because onCreateDialog always creates a ProgressDialog.
        return (ProgressDialog) super.getDialog();
    }

    private void setMessage(String msg) {
        ProgressDialog dialog = getDialog();
        // Does nothing if the dialog has not been created yet.
        if (dialog != null) {
            dialog.setMessage(msg);
        }
    }

    public static ProgressDialogFragment newInstance(final String msg) {
        final ProgressDialogFragment f = new ProgressDialogFragment();

        final Bundle bundle = new Bundle();
        bundle.putString(MESSAGE_KEY, msg);
        f.setArguments(bundle);

        return f;
    }

    private static ProgressDialogFragment find(final FragmentManager fm) {
        if (fm != null) {
            // Runs pending commits first so that a show() committed just before is found by its
            // tag, which keeps a second showDialog call from adding a second dialog.
            fm.executePendingTransactions();
            return (ProgressDialogFragment) fm.findFragmentByTag(DIALOGFRAGMENT_TAG);
        }
        return null;
    }

    public static void showDialog(final FragmentManager fm, String msg) {
        ProgressDialogFragment f = find(fm);
        if (f == null) {
            f = newInstance(msg);
            f.show(fm, DIALOGFRAGMENT_TAG);
        } else {
            f.setMessage(msg);
        }
    }

    public static void dismissDialog(final FragmentManager fm) {
        ProgressDialogFragment f = find(fm);
        if (f != null) {
            f.dismiss();
        }
    }
}
