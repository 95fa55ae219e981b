// Replacement for com.appyvet.rangebar.RangeBar (not served here): a bar of ticks from tickStart to tickEnd by tickInterval with two pins (one while the range is off) dragged by touch onto the ticks.
package com.appyvet.rangebar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import co.renmevex.android.pro.R;

public class RangeBar extends View {

    public interface OnRangeBarChangeListener {
        void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue,
                                   String rightPinValue);
    }

    /**
     * Colors are fixed here, whereas the library reads the bar and pin colors from XML attributes
     * and setters.
     */
    private static final int BAR_COLOR = 0xffbdbdbd;
    private static final int PIN_COLOR = 0xff00897b;
    private static final int NO_PIN = 0;
    private static final int LEFT_PIN = 1;
    private static final int RIGHT_PIN = 2;

    private final float tickStart;
    private final float tickInterval;
    private final int tickCount;
    private final float pinRadius;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pinPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private boolean rangeBar = true;
    private int leftIndex;
    private int rightIndex;
    private int draggedPin = NO_PIN;
    private OnRangeBarChangeListener listener;

    public RangeBar(Context context) {
        this(context, null);
    }

    public RangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RangeBar);
        tickStart = a.getFloat(R.styleable.RangeBar_tickStart, 0);
        float tickEnd = a.getFloat(R.styleable.RangeBar_tickEnd, 5);
        tickInterval = a.getFloat(R.styleable.RangeBar_tickInterval, 1);
        a.recycle();
        tickCount = Math.max(1, (int) ((tickEnd - tickStart) / tickInterval + 1e-6) + 1);
        rightIndex = tickCount - 1;

        float density = getResources().getDisplayMetrics().density;
        pinRadius = 10 * density;
        barPaint.setColor(BAR_COLOR);
        barPaint.setStrokeWidth(2 * density);
        pinPaint.setColor(PIN_COLOR);
        pinPaint.setStrokeWidth(4 * density);
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
        this.listener = listener;
    }

    /**
     * With the range off, the bar has only its right pin, and the left index stays at the first
     * tick.
     */
    public void setRangeBarEnabled(boolean enabled) {
        rangeBar = enabled;
        if (!enabled) {
            leftIndex = 0;
        }
        invalidate();
    }

    public int getLeftIndex() {
        return leftIndex;
    }

    public int getRightIndex() {
        return rightIndex;
    }

    /**
     * Moves the pins and tells the listener; with the range off only the right index is used.
     */
    public void setRangePinsByIndices(int leftPinIndex, int rightPinIndex) {
        int left = rangeBar ? leftPinIndex : 0;
        if (left < 0 || rightPinIndex >= tickCount || left > rightPinIndex) {
            throw new IllegalArgumentException("Pin indices " + leftPinIndex + ", " + rightPinIndex
                    + " are outside 0.." + (tickCount - 1) + " or out of order");
        }
        leftIndex = left;
        rightIndex = rightPinIndex;
        invalidate();
        notifyListener();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (4 * pinRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        canvas.drawLine(tickX(0), y, tickX(tickCount - 1), y, barPaint);
        for (int i = 0; i < tickCount; i++) {
            canvas.drawCircle(tickX(i), y, barPaint.getStrokeWidth(), barPaint);
        }
        canvas.drawLine(tickX(leftIndex), y, tickX(rightIndex), y, pinPaint);
        if (rangeBar) {
            // Pins are drawn as plain circles with no value label, unlike the library, whose pins
            // show the tick value as text.
            canvas.drawCircle(tickX(leftIndex), y, pinRadius, pinPaint);
        }
        canvas.drawCircle(tickX(rightIndex), y, pinRadius, pinPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                draggedPin = nearestPin(event.getX());
                getParent().requestDisallowInterceptTouchEvent(true);
                dragTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                dragTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                draggedPin = NO_PIN;
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return true;
        }
    }

    private int nearestPin(float x) {
        if (!rangeBar) {
            return RIGHT_PIN;
        }
        float toLeft = Math.abs(x - tickX(leftIndex));
        float toRight = Math.abs(x - tickX(rightIndex));
        if (toLeft == toRight) {
            return x < tickX(leftIndex) ? LEFT_PIN : RIGHT_PIN;
        }
        return toLeft < toRight ? LEFT_PIN : RIGHT_PIN;
    }

    /**
     * The dragged pin goes to the tick nearest x without passing the other pin.
     */
    private void dragTo(float x) {
        int index = Math.round((x - tickX(0)) / tickSpacing());
        index = Math.max(0, Math.min(tickCount - 1, index));
        if (draggedPin == LEFT_PIN && Math.min(index, rightIndex) != leftIndex) {
            leftIndex = Math.min(index, rightIndex);
        } else if (draggedPin == RIGHT_PIN && Math.max(index, leftIndex) != rightIndex) {
            rightIndex = Math.max(index, leftIndex);
        } else {
            return;
        }
        invalidate();
        notifyListener();
    }

    private void notifyListener() {
        if (listener != null) {
            listener.onRangeChangeListener(this, leftIndex, rightIndex, tickValue(leftIndex), tickValue(rightIndex));
        }
    }

    private String tickValue(int index) {
        float value = tickStart + index * tickInterval;
        return value == (long) value ? Long.toString((long) value) : Float.toString(value);
    }

    private float tickSpacing() {
        float length = getWidth() - getPaddingLeft() - getPaddingRight() - 2 * pinRadius;
        return tickCount > 1 ? Math.max(1, length) / (tickCount - 1) : 1;
    }

    private float tickX(int index) {
        return getPaddingLeft() + pinRadius + index * tickSpacing();
    }
}
