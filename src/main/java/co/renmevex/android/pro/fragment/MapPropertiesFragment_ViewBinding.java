/*
 * Connects a MapPropertiesFragment to the views of its inflated layout. The constructor looks up
 * each required view by id and stores it in the fragment's fields. It also attaches click
 * listeners that call the fragment's handler methods, and unbind undoes both steps. The three
 * clickable views are kept here as well, because unbind must detach their listeners after it
 * clears the fragment's fields. The constructor runs once before unbind, and a second unbind
 * throws.
 */
package co.renmevex.android.pro.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.renmevex.android.pro.R;

public class MapPropertiesFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. It becomes null in unbind, which is how a repeated unbind call is
   * detected.
   */
  private MapPropertiesFragment target;

  /**
   * Like the other two View fields, this is held only so unbind can remove the view's click
   * listener.
   */
  private View currentLocationButtonView;

  private View filterButtonView;

  private View tryAgainButtonView;

  /**
   * Runs on the main thread. Every lookup is required: a missing id throws, and for typed lookups
   * so does a view of another class. The quoted text names the field or method in that error
   * message.
   */
  @UiThread
  public MapPropertiesFragment_ViewBinding(final MapPropertiesFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.map_current_location_button, "field 'actionButton' and method 'onCurrentLocationButtonClick'");
    target.actionButton = Utils.castView(view, R.id.map_current_location_button, "field 'actionButton'", FloatingActionButton.class);
    currentLocationButtonView = view;
    // ButterKnife's debouncing listener drops further clicks until the main thread runs the
    // re-enable step it posts, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCurrentLocationButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.map_filter_button, "field 'filterButton' and method 'onFilterButtonClick'");
    target.filterButton = Utils.castView(view, R.id.map_filter_button, "field 'filterButton'", FloatingActionButton.class);
    filterButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterButtonClick();
      }
    });
    target.countTextView = Utils.findRequiredViewAsType(source, R.id.map_count_textview, "field 'countTextView'", TextView.class);
    // progressBar and draggableView are bound untyped as plain View, so no class check is made at
    // these ids.
    target.progressBar = Utils.findRequiredView(source, R.id.map_progress_bar, "field 'progressBar'");
    target.draggableView = Utils.findRequiredView(source, R.id.draggable_layout, "field 'draggableView'");
    target.mapViewPager = Utils.findRequiredViewAsType(source, R.id.map_view_pager, "field 'mapViewPager'", ViewPager.class);
    target.mapLoadingLayout = Utils.findRequiredViewAsType(source, R.id.map_loading_layout, "field 'mapLoadingLayout'", LinearLayout.class);
    target.mapErrorLayout = Utils.findRequiredViewAsType(source, R.id.map_error_layout, "field 'mapErrorLayout'", LinearLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container_right_drawer, "field 'container'", RelativeLayout.class);
    // The try-again button has only a click binding and no fragment field, so the reference kept
    // here is the only one unbind can use to detach it.
    view = Utils.findRequiredView(source, R.id.map_error_try_again_button, "method 'onTryAgainButtonClick'");
    tryAgainButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTryAgainButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and nulling the field first makes a second unbind fail fast with
    // IllegalStateException instead of clearing twice.
    MapPropertiesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields lets the discarded view tree be collected while the fragment
    // instance lives on.
    target.actionButton = null;
    target.filterButton = null;
    target.countTextView = null;
    target.progressBar = null;
    target.draggableView = null;
    target.mapViewPager = null;
    target.mapLoadingLayout = null;
    target.mapErrorLayout = null;
    target.container = null;

    // Each anonymous listener captures the fragment, so removing it breaks the view-to-fragment
    // reference. The held view fields are then nulled too.
    currentLocationButtonView.setOnClickListener(null);
    currentLocationButtonView = null;
    filterButtonView.setOnClickListener(null);
    filterButtonView = null;
    tryAgainButtonView.setOnClickListener(null);
    tryAgainButtonView = null;
  }
}
