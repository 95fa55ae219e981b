package co.renmevex.android.pro.fragment.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;

import com.google.common.base.Optional;

/**
 * Base of the app's alert dialogs. Subclasses fill the builder in onConfigBuilder; the saved
 * state is absent on the first creation.
 */
public abstract class FysDialogFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        onConfigBuilder(Optional.fromNullable(savedInstanceState), builder, getActivity().getLayoutInflater());
        return builder.create();
    }

    protected abstract void onConfigBuilder(Optional<Bundle> savedInstanceState, AlertDialog.Builder builder, LayoutInflater inflater);
}
