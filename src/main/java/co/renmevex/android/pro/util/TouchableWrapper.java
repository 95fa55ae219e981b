package co.renmevex.android.pro.util;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Wraps a view (the map) and reports when a finger goes down on it and when it is lifted. The
 * touch is still handed on to the wrapped view.
 */
public class TouchableWrapper extends FrameLayout {

    private OnTouchListener onTouchListener;

    public TouchableWrapper(Context context) {
        super(context);
    }

    public void setTouchListener(OnTouchListener onTouchListener) {
        this.onTouchListener = onTouchListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (onTouchListener != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    onTouchListener.onTouch();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    onTouchListener.onRelease();
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public interface OnTouchListener {
        void onTouch();

        void onRelease();
    }
}
