/*
 * Binds NeighborhoodListFragment to its inflated layout. The constructor finds each required view
 * by id in source and stores it in the matching fragment field, then sends clicks on the error
 * layout's try-again button to the fragment's refresh method. unbind undoes this exactly once: it
 * nulls the fields and detaches the click listener, so the fragment no longer holds the view tree.
 */
package co.renmevex.android.pro.screen.dashboard.neighborhood;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.renmevex.android.pro.R;

public class NeighborhoodListFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and its null value is how a second unbind is
   * detected.
   */
  private NeighborhoodListFragment target;

  /**
   * Kept only so that unbind can remove the click listener from the try-again button.
   */
  private View view2131296633;

  @UiThread
  public NeighborhoodListFragment_ViewBinding(final NeighborhoodListFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type, and the quoted text
    // names the field in that error.
    target.neighborhoodRecyclerView = Utils.findRequiredViewAsType(source, R.id.neighborhood_list_recyclerview, "field 'neighborhoodRecyclerView'", RecyclerView.class);
    target.progress = Utils.findRequiredView(source, R.id.neighborhood_list_progress_bar, "field 'progress'");
    target.neighborhoodListLoadingLayout = Utils.findRequiredViewAsType(source, R.id.neighborhood_list_loading_layout, "field 'neighborhoodListLoadingLayout'", LinearLayout.class);
    target.neighborhoodListErrorLayout = Utils.findRequiredViewAsType(source, R.id.neighborhood_list_error_layout, "field 'neighborhoodListErrorLayout'", LinearLayout.class);
    target.errorText = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'errorText'", TextView.class);
    target.searchViewNoResult = Utils.findRequiredViewAsType(source, R.id.search_view_no_result, "field 'searchViewNoResult'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.neighborhood_list_error_try_again_button, "method 'refresh'");
    view2131296633 = view;
    // The debouncing listener ignores a click that comes right after another, so a double tap
    // triggers a single refresh.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refresh();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NeighborhoodListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.neighborhoodRecyclerView = null;
    target.progress = null;
    target.neighborhoodListLoadingLayout = null;
    target.neighborhoodListErrorLayout = null;
    target.errorText = null;
    target.searchViewNoResult = null;

    // Clearing the listener drops the anonymous class's reference to the fragment.
    view2131296633.setOnClickListener(null);
    view2131296633 = null;
  }
}
