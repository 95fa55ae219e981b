/*
 * Toggle version of FysCheckButton: the flag starts set, and each tap flips it through check() or
 * uncheck().
 */
package co.renmevex.android.pro.widget;

import android.content.Context;
import android.util.AttributeSet;

public class FysButton extends FysCheckButton {

	public FysButton(Context context) {
		super(context);
		// Only the flag is set; colors stay as styled until the first check or uncheck.
		isChecked = true;
	}

	public FysButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		isChecked = true;
	}

	public FysButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		isChecked = true;
	}

	@Override
	protected void click() {
		if (isChecked) {
			uncheck();
		} else {
			check();
		}
	}
}
