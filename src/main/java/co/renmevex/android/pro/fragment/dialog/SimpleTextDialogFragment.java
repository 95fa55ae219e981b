/*
 * Builds an alert dialog from texts a subclass supplies. The base class calls onConfigBuilder
 * while creating the dialog, and it asks the subclass for title, message and button labels. Each
 * button click is routed to an overridable handler that does nothing by default. Subclasses must
 * supply title and message, and the positive label defaults to the platform OK string.
 */
package co.renmevex.android.pro.fragment.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.google.common.base.Optional;

/**
 * A title and a message with an OK button. The negative button is shown only when
 * getNegativeText() gives a text. Either button dismisses the dialog after its handler.
 */
public abstract class SimpleTextDialogFragment extends FysDialogFragment {

    protected abstract CharSequence getTitle();

    protected abstract CharSequence getMessage();

    protected CharSequence getPositiveText() {
        return getString(android.R.string.ok);
    }

    protected CharSequence getNegativeText() {
        return null;
    }

    protected void onPositiveButtonClick(DialogInterface dialog, int which) {
    }

    protected void onNegativeButtonClick(DialogInterface dialog, int which) {
    }

    @Override
    protected void onConfigBuilder(Optional<Bundle> savedInstanceState, AlertDialog.Builder builder, LayoutInflater inflater) {
        builder.setTitle(getTitle());
        builder.setMessage(getMessage());
        // The listener calls the handler through the instance, so whichever subclass override
        // exists is what runs on a click.
        builder.setPositiveButton(getPositiveText(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onPositiveButtonClick(dialog, which);
            }
        });
        // Read once into a local, so the subclass method runs once and the same value is both
        // tested and used as the label.
        final CharSequence negativeText = getNegativeText();
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    onNegativeButtonClick(dialog, which);
                }
            });
        }
    }
}
