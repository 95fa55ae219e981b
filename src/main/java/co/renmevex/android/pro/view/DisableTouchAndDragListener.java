/*
 * Consumes every drag event, and through DisableTouchListener every touch event, so the view
 * ignores both.
 */
package co.renmevex.android.pro.view;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.DragEvent;
import android.view.View;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class DisableTouchAndDragListener extends DisableTouchListener implements View.OnDragListener {
    @Override
    public boolean onDrag(View v, DragEvent event) {
        return true;
    }
}
