/*
 * Fills the project list screen's view fields from its root layout and wires the try-again button
 * to refresh, then undoes both. The constructor looks up each view by id, assigns it to the
 * fragment and installs the button's click listener. unbind nulls the fields, removes that
 * listener from the button and may run only once.
 */
package co.renmevex.android.pro.screen.dashboard.project;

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

public class ProjectListFragment_ViewBinding implements Unbinder {
  private ProjectListFragment target;

  /**
   * Kept so that unbind can remove the click listener installed here.
   */
  private View errorTryAgainButton;

  @UiThread
  public ProjectListFragment_ViewBinding(final ProjectListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.project_list_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.progress = Utils.findRequiredView(source, R.id.project_list_progress_bar, "field 'progress'");
    target.projectListLoadingLayout = Utils.findRequiredViewAsType(source, R.id.project_list_loading_layout, "field 'projectListLoadingLayout'", LinearLayout.class);
    target.projectListErrorLayout = Utils.findRequiredViewAsType(source, R.id.project_list_error_layout, "field 'projectListErrorLayout'", LinearLayout.class);
    target.errorText = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'errorText'", TextView.class);
    target.searchViewNoResult = Utils.findRequiredViewAsType(source, R.id.search_view_no_result, "field 'searchViewNoResult'", RelativeLayout.class);
    // The quoted text names the method in the error thrown if the button is missing.
    View view = Utils.findRequiredView(source, R.id.project_list_error_try_again_button, "method 'refresh'");
    errorTryAgainButton = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run after the
    // first, so a rapid double tap calls refresh once.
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
    ProjectListFragment target = this.target;
    // A second unbind call fails here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progress = null;
    target.projectListLoadingLayout = null;
    target.projectListErrorLayout = null;
    target.errorText = null;
    target.searchViewNoResult = null;

    errorTryAgainButton.setOnClickListener(null);
    errorTryAgainButton = null;
  }
}
