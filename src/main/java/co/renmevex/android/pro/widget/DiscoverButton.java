/*
 * Text view with its own checked flag, shown only through the background: white when checked,
 * transparent when not. It does not react to taps or notify anyone; callers change the state with
 * check() and unCheck() and read it with isCheck().
 */
package co.renmevex.android.pro.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.TextView;

import co.renmevex.android.pro.R;

public class DiscoverButton extends TextView {

    /**
     * Starts unchecked, but the view's first background comes from layout or style, not from this
     * flag.
     */
    private boolean isChecked = false;

    public DiscoverButton(Context context) {
        super(context);
    }

    public DiscoverButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiscoverButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void check() {
        isChecked = true;
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.fys_white));
    }

    public void unCheck() {
        isChecked = false;
        // Transparent removes the white background.
        setBackgroundColor(Color.TRANSPARENT);
    }

    public boolean isCheck() {
        return isChecked;
    }
}
