/*
 * Text view used as a checkable button: check() and uncheck() set the flag, swap the background
 * and text colors, and call the single listener. performClick runs click() before the normal click
 * handling, so the state is already updated when an OnClickListener runs. The base click() only
 * checks; subclasses override it.
 */
package co.renmevex.android.pro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import co.renmevex.android.pro.R;

public class FysCheckButton extends TextView {

	protected boolean isChecked = false;

	protected OnCheckedChangeListener listener;

	public FysCheckButton(Context context) {
		super(context);
	}

	public FysCheckButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FysCheckButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void check() {
		isChecked = true;
		setBackgroundColor(getResources().getColor(R.color.primary));
		setTextColor(getResources().getColor(R.color.fys_white));
		// Fires on every call, even when the state was already checked.
		if (listener != null) {
			listener.onCheck();
		}
	}

	public void uncheck() {
		isChecked = false;
		setBackgroundColor(getResources().getColor(R.color.fys_white));
		setTextColor(getResources().getColor(R.color.fys_default_gray));
		// Fires on every call, even when the state was already unchecked.
		if (listener != null) {
			listener.onUncheck();
		}
	}

	public boolean isChecked() {
		return isChecked;
	}

	@Override
	public boolean performClick() {
		click();
		return super.performClick();
	}

	protected void click() {
		if (!isChecked) {
			check();
		}
	}

	public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
		this.listener = listener;
	}

	public interface OnCheckedChangeListener {

		void onCheck();

		void onUncheck();
	}
}
