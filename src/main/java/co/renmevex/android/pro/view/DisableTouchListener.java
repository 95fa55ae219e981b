/*
 * Returns true for every touch, consuming it before the view's own touch handling.
 */
package co.renmevex.android.pro.view;

import android.view.MotionEvent;
import android.view.View;

public class DisableTouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
