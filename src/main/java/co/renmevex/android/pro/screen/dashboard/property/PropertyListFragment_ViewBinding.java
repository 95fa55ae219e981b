/*
 * Binds a PropertyListFragment's view fields and click handlers to views looked up in a source
 * layout, then undoes that binding. The constructor finds each required view by resource id, casts
 * it where the field needs a specific type, and attaches debounced click listeners that call the
 * fragment's handler methods. The four clickable views are kept in fields so unbind can reach them
 * again. Call unbind once after construction; a second call throws.
 */
package co.renmevex.android.pro.screen.dashboard.property;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.renmevex.android.pro.R;
import co.renmevex.android.pro.widget.AutoFitRecyclerView;

public class PropertyListFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private PropertyListFragment target;

  /**
   * The clickable views are kept so unbind can detach listeners from the same instances without
   * searching the layout again.
   */
  private View view2131296459;

  private View view2131296445;

  private View view2131296814;

  private View view2131296308;

  @UiThread
  public PropertyListFragment_ViewBinding(final PropertyListFragment target, View source) {
    this.target = target;

    View view;
    target.propertyListView = Utils.findRequiredViewAsType(source, R.id.property_list_recyclerview, "field 'propertyListView'", AutoFitRecyclerView.class);
    // The filter button is both a field and a click target, so it is found once as a plain View
    // and then cast, keeping one instance for both uses.
    view = Utils.findRequiredView(source, R.id.filter_button, "field 'actionButton' and method 'onFilterButtonClick'");
    target.actionButton = Utils.castView(view, R.id.filter_button, "field 'actionButton'", FloatingActionButton.class);
    view2131296459 = view;
    // Debouncing collapses rapid repeated taps so the handler runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterButtonClick();
      }
    });
    // Bound as plain View, so no type cast is checked here.
    target.progressBar = Utils.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.countTextView = Utils.findRequiredViewAsType(source, R.id.count_textview, "field 'countTextView'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.property_list_loading_layout, "field 'loadingLayout'", LinearLayout.class);
    target.noMatchingLayout = Utils.findRequiredViewAsType(source, R.id.property_list_no_matching_layout, "field 'noMatchingLayout'", LinearLayout.class);
    target.noListingLayout = Utils.findRequiredView(source, R.id.property_list_no_listing_layout, "field 'noListingLayout'");
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.property_list_error_layout, "field 'errorLayout'", LinearLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container_right_drawer, "field 'container'", RelativeLayout.class);
    target.countLayout = Utils.findRequiredViewAsType(source, R.id.count_layout, "field 'countLayout'", RelativeLayout.class);
    // Only the click handler uses this button; no fragment field receives it.
    view = Utils.findRequiredView(source, R.id.error_try_again_button, "method 'onTryAgainButtonClick'");
    view2131296445 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTryAgainButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.reset_filter_button, "method 'onResetFilterButtonClick'");
    view2131296814 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetFilterButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_listing_button, "method 'onAddListingClick'");
    view2131296308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddListingClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PropertyListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled so any further unbind hits the check above.
    this.target = null;

    target.propertyListView = null;
    target.actionButton = null;
    target.progressBar = null;
    target.countTextView = null;
    target.loadingLayout = null;
    target.noMatchingLayout = null;
    target.noListingLayout = null;
    target.errorLayout = null;
    target.container = null;
    target.countLayout = null;

    // Detaching listeners drops the anonymous classes that reference target, so the views no
    // longer keep the fragment reachable.
    view2131296459.setOnClickListener(null);
    view2131296459 = null;
    view2131296445.setOnClickListener(null);
    view2131296445 = null;
    view2131296814.setOnClickListener(null);
    view2131296814 = null;
    view2131296308.setOnClickListener(null);
    view2131296308 = null;
  }
}
