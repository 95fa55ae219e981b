/*
 * Connects AgencyListFragment's view fields and its retry button to the views of an inflated
 * layout, and undoes that on unbind. The constructor looks up each id in the source view, failing
 * if a required view is missing. It wires the retry button to refresh through ButterKnife's
 * debouncing listener, which ignores rapid repeat clicks. unbind nulls those fields and the
 * listener so the fragment no longer holds the views.
 */
package co.renmevex.android.pro.screen.dashboard.agencylist;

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

public class AgencyListFragment_ViewBinding implements Unbinder {
  private AgencyListFragment target;

  /**
   * Kept so that unbind can remove its click listener.
   */
  private View tryAgainButton;

  @UiThread
  public AgencyListFragment_ViewBinding(final AgencyListFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.agency_list_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.progress = Utils.findRequiredView(source, R.id.agency_list_progress_bar, "field 'progress'");
    target.agencyListLoadingLayout = Utils.findRequiredViewAsType(source, R.id.agency_list_loading_layout, "field 'agencyListLoadingLayout'", LinearLayout.class);
    target.agencyListErrorLayout = Utils.findRequiredViewAsType(source, R.id.agency_list_error_layout, "field 'agencyListErrorLayout'", LinearLayout.class);
    target.errorText = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'errorText'", TextView.class);
    target.searchViewNoResult = Utils.findRequiredViewAsType(source, R.id.search_view_no_result, "field 'searchViewNoResult'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.agency_list_error_try_again_button, "method 'refresh'");
    tryAgainButton = view;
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
    AgencyListFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progress = null;
    target.agencyListLoadingLayout = null;
    target.agencyListErrorLayout = null;
    target.errorText = null;
    target.searchViewNoResult = null;

    tryAgainButton.setOnClickListener(null);
    tryAgainButton = null;
  }
}
