/*
 * ButterKnife binding for FilterItemView. The constructor looks up the three child views by id
 * into the target's fields and makes the root a click target that calls toggle(). unbind() clears
 * those fields and the click listener, and may run only once.
 */
package co.renmevex.android.pro.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.renmevex.android.pro.R;

public class FilterItemView_ViewBinding implements Unbinder {
  private FilterItemView target;

  private View viewSource;

  @UiThread
  public FilterItemView_ViewBinding(FilterItemView target) {
    this(target, target);
  }

  @UiThread
  public FilterItemView_ViewBinding(final FilterItemView target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is missing or has another type, naming the field in the
    // message.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.view_filter_item_checkbox, "field 'checkBox'", CheckBox.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.view_filter_item_name_textview, "field 'nameTextView'", TextView.class);
    target.numberTextView = Utils.findRequiredViewAsType(source, R.id.view_filter_item_number_textview, "field 'numberTextView'", TextView.class);
    view = source;
    viewSource = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks, so a quick double tap toggles
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggle();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterItemView target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;
    target.nameTextView = null;
    target.numberTextView = null;

    // Removes the row's click wiring so the row no longer calls toggle().
    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
