/*
 * Binds the one position text of the street view screen to its activity field and clears it again
 * on unbind.
 */
package co.renmevex.android.pro.screen.streetview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.renmevex.android.pro.R;

/**
 * Binds the street view screen's position text.
 */
public class StreetViewActivity_ViewBinding implements Unbinder {
  private StreetViewActivity target;

  @UiThread
  public StreetViewActivity_ViewBinding(StreetViewActivity target, View source) {
    this.target = target;

    // Throws when the layout lacks the view or the view is not a TextView.
    target.positionTextView = Utils.findRequiredViewAsType(source, R.id.street_view_position, "field 'positionTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StreetViewActivity target = this.target;
    // A second unbind finds the target already null and throws instead of clearing the field
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.positionTextView = null;
  }
}
