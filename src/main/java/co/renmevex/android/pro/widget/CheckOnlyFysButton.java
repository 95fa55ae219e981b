/*
 * Button that a tap can check but never uncheck; it inherits FysButton's checked start state, so
 * taps do nothing until code calls uncheck().
 */
package co.renmevex.android.pro.widget;

import android.content.Context;
import android.util.AttributeSet;

public class CheckOnlyFysButton extends FysButton {
	
	public CheckOnlyFysButton(Context context) {
		super(context);
	}

	public CheckOnlyFysButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CheckOnlyFysButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void click() {
		if (!isChecked) {
			check();
		}
	}
}
