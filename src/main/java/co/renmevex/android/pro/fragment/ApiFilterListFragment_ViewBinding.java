/*
 * Connects ApiFilterListFragment's annotated view fields to views found by id in the inflated
 * layout, and routes clicks on the clear text view to onClearTextViewClick. unbind undoes both and
 * may be called only once per binding.
 */
package co.renmevex.android.pro.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.renmevex.android.pro.R;

public class ApiFilterListFragment_ViewBinding implements Unbinder {
  private ApiFilterListFragment target;

  /**
   * Kept so unbind can detach the click listener after the fragment's field is cleared.
   */
  private View clearTextViewRef;

  @UiThread
  public ApiFilterListFragment_ViewBinding(final ApiFilterListFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw if the id is missing from the layout or
    // has the wrong type, so the layout must contain every one of these views.
    target.filterListView = Utils.findRequiredViewAsType(source, R.id.filter_list_recyclerview, "field 'filterListView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.filter_list_clear_textview, "field 'clearTextView' and method 'onClearTextViewClick'");
    target.clearTextView = Utils.castView(view, R.id.filter_list_clear_textview, "field 'clearTextView'", TextView.class);
    clearTextViewRef = view;
    // The debouncing listener drops clicks that arrive before an earlier click's reset has run, so
    // quick repeated taps clear the filters once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearTextViewClick();
      }
    });
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.filter_list_loading_layout, "field 'loadingLayout'", LinearLayout.class);
    target.noMatchingLayout = Utils.findRequiredViewAsType(source, R.id.filter_list_no_matching_layout, "field 'noMatchingLayout'", LinearLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.filter_list_error_layout, "field 'errorLayout'", LinearLayout.class);
    target.countTextview = Utils.findRequiredViewAsType(source, R.id.filter_list_count_textview, "field 'countTextview'", TextView.class);
    target.progressBar = Utils.findRequiredView(source, R.id.filter_list_progress_bar, "field 'progressBar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ApiFilterListFragment target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterListView = null;
    target.clearTextView = null;
    target.loadingLayout = null;
    target.noMatchingLayout = null;
    target.errorLayout = null;
    target.countTextview = null;
    target.progressBar = null;

    // The listener is removed so the view no longer calls back into the fragment after unbinding.
    clearTextViewRef.setOnClickListener(null);
    clearTextViewRef = null;
  }
}
