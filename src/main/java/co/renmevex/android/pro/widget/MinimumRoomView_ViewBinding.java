/*
 * Connects MinimumRoomView's annotated fields to views looked up by id in a source view, and sends
 * taps on the minus and plus buttons to onMinusClick and onPlusClick. The quoted strings name the
 * field or method in the error Utils reports when a required view is missing or has the wrong
 * type. unbind nulls every bound field and detaches both click listeners; it may run only once.
 */
package co.renmevex.android.pro.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.renmevex.android.pro.R;

public class MinimumRoomView_ViewBinding implements Unbinder {
  private MinimumRoomView target;

  /**
   * Kept so unbind can detach the click listener from the minus button.
   */
  private View view2131296823;

  /**
   * Kept so unbind can detach the click listener from the plus button.
   */
  private View view2131296824;

  @UiThread
  public MinimumRoomView_ViewBinding(MinimumRoomView target) {
    // With only a target, the target itself is searched for the views.
    this(target, target);
  }

  @UiThread
  public MinimumRoomView_ViewBinding(final MinimumRoomView target, View source) {
    this.target = target;

    View view;
    target.titleMinimumRooms = Utils.findRequiredViewAsType(source, R.id.title_minimum_rooms, "field 'titleMinimumRooms'", TextView.class);
    target.leftSideGreyBar = Utils.findRequiredView(source, R.id.leftSideGreyBar, "field 'leftSideGreyBar'");
    target.rightSideGreyBar = Utils.findRequiredView(source, R.id.rightSideGreyBar, "field 'rightSideGreyBar'");
    view = Utils.findRequiredView(source, R.id.rooms_minus_button, "field 'roomMinusButton' and method 'onMinusClick'");
    target.roomMinusButton = Utils.castView(view, R.id.rooms_minus_button, "field 'roomMinusButton'", ImageView.class);
    view2131296823 = view;
    // The debouncing listener collapses rapid repeated taps, so a double tap does not step the
    // index twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMinusClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rooms_plus_button, "field 'roomPlusButton' and method 'onPlusClick'");
    target.roomPlusButton = Utils.castView(view, R.id.rooms_plus_button, "field 'roomPlusButton'", ImageView.class);
    view2131296824 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlusClick();
      }
    });
    target.roomsText = Utils.findRequiredViewAsType(source, R.id.rooms_text, "field 'roomsText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MinimumRoomView target = this.target;
    // Clearing target before the fields makes a second call to unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleMinimumRooms = null;
    target.leftSideGreyBar = null;
    target.rightSideGreyBar = null;
    target.roomMinusButton = null;
    target.roomPlusButton = null;
    target.roomsText = null;

    view2131296823.setOnClickListener(null);
    view2131296823 = null;
    view2131296824.setOnClickListener(null);
    view2131296824 = null;
  }
}
