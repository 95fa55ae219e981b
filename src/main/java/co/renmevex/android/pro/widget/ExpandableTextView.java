/*
 * Vertical layout that shows a text plus a second text view holding the same text as a backdrop,
 * and cuts both to five lines with a show more/less toggle when the text seems to need more.
 * setText marks the view for relayout. The next onMeasure first measures with no limit and no
 * toggle. If getLineCount estimates more lines than the limit, it shows the toggle and backdrop
 * and measures again. Tapping the text or the toggle flips the collapsed flag, the label, the
 * backdrop drawable and both line limits.
 */
package co.renmevex.android.pro.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.renmevex.android.pro.R;
import co.renmevex.android.pro.util.ResHelper;

import com.google.common.base.CharMatcher;

public class ExpandableTextView extends LinearLayout implements View.OnClickListener {

	private static final String TAG = ExpandableTextView.class.getSimpleName();
	private static final int MAX_COLLAPSED_LINES = 5;
	/**
	 * True applies the line limit; set by onClick and by the list setText, read by onMeasure.
	 */
	private boolean collapsed = true;
	protected TextView tv;
	protected TextView button;
	/**
	 * Gets the same text and line limit as tv; only its background changes with the collapsed
	 * state.
	 */
	protected TextView background;
	private int maxCollapsedLines;
	/**
	 * Set by setText and cleared by the next onMeasure, so the fit check runs once per new text.
	 */
	private boolean relayout;
	
	public ExpandableTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public ExpandableTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs);
	}

	public ExpandableTextView(Context context) {
		this(context, null);
	}
	
	/**
	 * Only HORIZONTAL is rejected; init passes VERTICAL here.
	 */
	@Override
	public void setOrientation(int orientation) {
		if (LinearLayout.HORIZONTAL == orientation) {
			throw new IllegalArgumentException("ExpandableTextView only supports Vertical Orientation.");
		}
		super.setOrientation(orientation);
	}

	@Override
	public void onClick(View view) {
		// A hidden toggle means the text fits, so taps on the text are ignored as well.
		if (button.getVisibility() != View.VISIBLE) {
			return;
		}
		collapsed = !collapsed;
        button.setText(collapsed ? getResources().getString(R.string.show_more) : getResources().getString(R.string.show_less));
		if (collapsed) {
			// Below API 17 the backdrop stays transparent in both states.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
				background.setBackgroundColor(getResources().getColor(android.R.color.transparent));
			} else {
				background.setBackgroundResource(R.drawable.background_expandable);
			}
		}
        else {
			background.setBackgroundColor(getResources().getColor(android.R.color.transparent));
		}
		// Toggle maxLines.
		tv.setMaxLines(collapsed ? maxCollapsedLines : Integer.MAX_VALUE);
		// The backdrop follows the same limit, so both show the same lines.
		background.setMaxLines(collapsed ? maxCollapsedLines : Integer.MAX_VALUE);
	}
	
	@Override
	protected void onFinishInflate() {
		// Runs once the XML children exist, so the three ids can be found; all three must be
		// present in the layout.
		findViews();
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Without a new text, or while gone, a plain measure keeps the current toggle and limits.
		if (!relayout || getVisibility() == View.GONE) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}
		relayout = false;
		// Setup with optimistic case
		// i.e. Everything fits. No button needed
		button.setVisibility(View.GONE);
		background.setVisibility(View.GONE);
		tv.setMaxLines(Integer.MAX_VALUE);
		background.setMaxLines(Integer.MAX_VALUE);
		// Measure
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		// The estimate uses the display width, not the measure spec. With the limit of 5, an
		// estimate of 5 keeps the text expanded with no toggle, and 6 collapses it.
		if (getLineCount(tv) <= maxCollapsedLines) {
			return;
		}
		// The text is longer than the collapsed limit, so show the button.
		if (collapsed) {
			tv.setMaxLines(maxCollapsedLines);
			background.setMaxLines(maxCollapsedLines);
		}
		button.setVisibility(View.VISIBLE);
		background.setVisibility(View.VISIBLE);
		// Re-measure with new setup
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
	public void setText(@Nullable CharSequence text) {
		relayout = true;
		tv.setText(text);
		background.setText(text);
		// Null or empty text hides the whole widget.
		setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
	}
	
	/**
	 * Restores a list row's state: a position with no entry counts as collapsed. The height is
	 * reset to wrap content so a recycled row drops its old height, which needs the layout params
	 * to exist already.
	 */
	public void setText(@Nullable CharSequence text, @NonNull SparseBooleanArray collapsedStatus, int position) {
		boolean isCollapsed = collapsedStatus.get(position, true);

		clearAnimation();
		collapsed = isCollapsed;
		button.setText(collapsed ? getResources().getString(R.string.show_more) : getResources().getString(R.string.show_less));
		if (collapsed) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                background.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            } else {
                background.setBackgroundResource(R.drawable.background_expandable);
            }
        }
        else {
            background.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        }
		setText(text);
		getLayoutParams().height = LayoutParams.WRAP_CONTENT;
		requestLayout();
	}
	
	@Nullable
	public CharSequence getText() {
		// Before findViews has run, tv is null and an empty string is returned.
		return tv == null ? "" : tv.getText();
	}
	
	private void init(AttributeSet attrs) {
		// attrs is not read, so the limit is always MAX_COLLAPSED_LINES.
		maxCollapsedLines = MAX_COLLAPSED_LINES;
		// Force Vertical Orientation.
		setOrientation(VERTICAL);
		// Stays hidden until setText gets non-empty text.
		setVisibility(View.GONE);
	}
	
	private void findViews() {
		// The text toggles too, not only the button.
		tv = (TextView) findViewById(R.id.expandable_text);
		tv.setOnClickListener(this);
		button = (TextView) findViewById(R.id.expand_collapse);
		// Label and backdrop follow the collapsed flag, which starts as true.
		button.setText(collapsed ? getResources().getString(R.string.show_more) : getResources().getString(R.string.show_less));
		button.setOnClickListener(this);
		background = (TextView) findViewById(R.id.expandable_background);
		if (collapsed) {
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
				background.setBackgroundColor(getResources().getColor(android.R.color.transparent));
			} else {
				background.setBackgroundResource(R.drawable.background_expandable);

			}
		}
        else {
			background.setBackgroundColor(getResources().getColor(android.R.color.transparent));
		}
	}

	/**
	 * Measures the whole string as one line with text_size_small, divides by display width minus
	 * both side margins, then adds 1. Example: 2500 px of text, 1080 px display, 40 px margins
	 * gives 2500/1000 = 2, so 3 lines. Exact multiples also get the extra line. Each line break
	 * before the last text adds a line.
	 */
	private int getLineCount(TextView tv) {
		Rect bounds = new Rect();
		Paint textPaint = new Paint();
		textPaint.setTextSize(getResources().getDimension(R.dimen.text_size_small));
		textPaint.getTextBounds(tv.getText().toString(), 0, tv.getText().length(), bounds);

		int textWidth = (int) Math.ceil(bounds.width());
		int leftRightMargin = (int) getResources().getDimension(
				R.dimen.material_right_margin) + (int) (getResources().getDimension(R.dimen.margin_property_detail));
		int screenwidth = (int) ResHelper.getDisplayWidthInPixel(getContext());
		return (int) ((float) textWidth / (screenwidth - (2 * leftRightMargin))) + 1
				+ CharMatcher.is('\n').countIn(tv.getText().toString().trim());
	}
}
