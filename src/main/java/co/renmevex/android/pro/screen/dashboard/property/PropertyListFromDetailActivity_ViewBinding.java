/*
 * Binds views from the activity's layout to fields of PropertyListFromDetailActivity and attaches
 * click handlers for the filter, reset-filter and try-again buttons, each calling a method on the
 * activity. Each listener's view is kept in a field of this binder, so unbind can detach it after
 * clearing the activity's view fields. The binder must be built after the content view exists and
 * unbound once.
 */
package co.renmevex.android.pro.screen.dashboard.property;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.renmevex.android.pro.R;
import co.renmevex.android.pro.widget.AutoFitRecyclerView;

public class PropertyListFromDetailActivity_ViewBinding implements Unbinder {
  private PropertyListFromDetailActivity target;

  private View filterButtonView;

  private View resetFilterButtonView;

  private View tryAgainButtonView;

  @UiThread
  public PropertyListFromDetailActivity_ViewBinding(PropertyListFromDetailActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PropertyListFromDetailActivity_ViewBinding(final PropertyListFromDetailActivity target,
      View source) {
    this.target = target;

    // Reused for each view that gets a click listener, since that view is both cast into a field
    // and stored here.
    View view;
    target.propertyListView = Utils.findRequiredViewAsType(source, R.id.container_property_project, "field 'propertyListView'", AutoFitRecyclerView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.property_from_project_list_drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.closeFilterButton = Utils.findRequiredViewAsType(source, R.id.close_filter_button, "field 'closeFilterButton'", FloatingActionButton.class);
    // One lookup serves both the field and the click handler, and the description names both for
    // the error message if the id is missing.
    view = Utils.findRequiredView(source, R.id.filter_button, "field 'actionButton' and method 'onFilterButtonClick'");
    target.actionButton = Utils.castView(view, R.id.filter_button, "field 'actionButton'", FloatingActionButton.class);
    // Kept so unbind can remove the listener from the view itself.
    filterButtonView = view;
    // The debouncing listener drops rapid repeat taps, so onFilterButtonClick is not called
    // several times for one burst of clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterButtonClick();
      }
    });
    target.noMatchingLayout = Utils.findRequiredViewAsType(source, R.id.property_list_no_matching_layout, "field 'noMatchingLayout'", LinearLayout.class);
    // Bound as a plain View with no type check, so any view type with this id is accepted.
    target.progressBar = Utils.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.property_list_loading_layout, "field 'loadingLayout'", LinearLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.property_from_detail_list_error_layout, "field 'errorLayout'", LinearLayout.class);
    target.errorText = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'errorText'", TextView.class);
    // This button has no field on the activity; this binder's reference is the only one kept for
    // it.
    view = Utils.findRequiredView(source, R.id.reset_filter_button, "method 'onResetFilterButtonClick'");
    resetFilterButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetFilterButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.agency_list_error_try_again_button, "method 'refresh'");
    tryAgainButtonView = view;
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
    PropertyListFromDetailActivity target = this.target;
    // Clearing target right after this check makes unbind one-shot; a second call always throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.propertyListView = null;
    target.drawerLayout = null;
    target.closeFilterButton = null;
    target.actionButton = null;
    target.noMatchingLayout = null;
    target.progressBar = null;
    target.loadingLayout = null;
    target.errorLayout = null;
    target.errorText = null;

    // Listeners are removed because each anonymous listener captures the activity.
    filterButtonView.setOnClickListener(null);
    filterButtonView = null;
    resetFilterButtonView.setOnClickListener(null);
    resetFilterButtonView = null;
    tryAgainButtonView.setOnClickListener(null);
    tryAgainButtonView = null;
  }
}
