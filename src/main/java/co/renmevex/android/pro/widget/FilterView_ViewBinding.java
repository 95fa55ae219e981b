/*
 * ButterKnife binding for FilterView: it looks up seven child views by id into the target's fields
 * and wires the more toggle to toggleMore(). initView binds before it sets its own listeners, so
 * these fields are ready when the title and clear handlers are installed. unbind() nulls every
 * field and removes the toggle's listener; a second call throws.
 */
package co.renmevex.android.pro.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.renmevex.android.pro.R;

public class FilterView_ViewBinding implements Unbinder {
  private FilterView target;

  private View moreTextViewSource;

  @UiThread
  public FilterView_ViewBinding(FilterView target) {
    this(target, target);
  }

  @UiThread
  public FilterView_ViewBinding(final FilterView target, View source) {
    this.target = target;

    View view;
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.view_filter_name_textview, "field 'nameTextView'", TextView.class);
    target.clearTextView = Utils.findRequiredViewAsType(source, R.id.view_filter_clear_textview, "field 'clearTextView'", TextView.class);
    target.checkedLayout = Utils.findRequiredViewAsType(source, R.id.view_filter_checked_layout, "field 'checkedLayout'", LinearLayout.class);
    target.uncheckedLayout = Utils.findRequiredViewAsType(source, R.id.view_filter_unchecked_layout, "field 'uncheckedLayout'", LinearLayout.class);
    // The more view is fetched untyped first, so the same instance serves both the field cast and
    // the click wiring; the error message names both uses if the id is missing.
    view = Utils.findRequiredView(source, R.id.view_filter_more_textview, "field 'moreTextView' and method 'toggleMore'");
    target.moreTextView = Utils.castView(view, R.id.view_filter_more_textview, "field 'moreTextView'", TextView.class);
    moreTextViewSource = view;
    // Rapid repeat taps are ignored, so a quick double tap flips showAllItems once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleMore();
      }
    });
    // Bound after the listener; the order does not matter, since every lookup finishes before the
    // constructor returns.
    target.container = Utils.findRequiredViewAsType(source, R.id.view_filter_container, "field 'container'", LinearLayout.class);
    target.expandIcon = Utils.findRequiredViewAsType(source, R.id.view_filter_expand_icon, "field 'expandIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterView target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTextView = null;
    target.clearTextView = null;
    target.checkedLayout = null;
    target.uncheckedLayout = null;
    target.moreTextView = null;
    target.container = null;
    target.expandIcon = null;

    // Only the more toggle got a listener here, so only it is cleared; the listeners FilterView
    // set itself stay in place.
    moreTextViewSource.setOnClickListener(null);
    moreTextViewSource = null;
  }
}
