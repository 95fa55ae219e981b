/*
 * Styles a check button for the registration screen. When checked, it switches to the register
 * primary background with white text and then notifies any attached listener.
 */
package co.renmevex.android.pro.widget;

import android.content.Context;
import android.util.AttributeSet;

import co.renmevex.android.pro.R;

public class FysRegisterCheckButton extends FysCheckButton {

    public FysRegisterCheckButton(Context context) {
        super(context);
        // Each constructor clears the inherited flag after the superclass constructor has run, so
        // every new button starts unchecked.
        isChecked = false;
    }

    public FysRegisterCheckButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        isChecked = false;
    }

    public FysRegisterCheckButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        isChecked = false;
    }

    @Override
    public void check() {
        // The flag is set before the colors change and before the listener runs, so a listener
        // reading the state during onCheck already sees it checked.
        isChecked = true;
        setBackgroundColor(getResources().getColor(R.color.fys_register_primary));
        setTextColor(getResources().getColor(R.color.fys_white));
        if(listener != null) {
            listener.onCheck();
        }
    }

}
