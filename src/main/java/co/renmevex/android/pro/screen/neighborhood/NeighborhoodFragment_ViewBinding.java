/*
 * Connects NeighborhoodFragment's view fields to the views in its inflated layout and clears them
 * again later. The constructor looks up each required id in source and casts the view to the
 * field's type; ButterKnife's Utils throws with the given field description if a view is missing
 * or of the wrong type. The view-properties text gets a debouncing click listener that calls
 * onViewPropertiesClick. unbind nulls every field and removes that listener.
 */
package co.renmevex.android.pro.screen.neighborhood;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.renmevex.android.pro.R;
import co.renmevex.android.pro.widget.ExpandableTextView;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;

public class NeighborhoodFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private NeighborhoodFragment target;

  /**
   * Kept only so unbind can remove the click listener it added.
   */
  private View viewMorePropertiesView;

  @UiThread
  public NeighborhoodFragment_ViewBinding(final NeighborhoodFragment target, View source) {
    this.target = target;

    View view;
    target.description = Utils.findRequiredViewAsType(source, R.id.neighborhood_description_expandable_textview, "field 'description'", ExpandableTextView.class);
    target.cardImageViewer = Utils.findRequiredViewAsType(source, R.id.card_image_viewer, "field 'cardImageViewer'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.property_detail_neighborhood_scroll_view, "field 'scrollView'", ObservableScrollView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    target.mapCard = Utils.findRequiredViewAsType(source, R.id.neighborhood_map_card, "field 'mapCard'", CardView.class);
    target.descriptionCard = Utils.findRequiredViewAsType(source, R.id.card_neighborhood_description, "field 'descriptionCard'", CardView.class);
    target.mapFrameLayout = Utils.findRequiredViewAsType(source, R.id.neighborhood_map_layout, "field 'mapFrameLayout'", FrameLayout.class);
    // This view is looked up once and then cast separately, because it backs both a field and a
    // click method.
    view = Utils.findRequiredView(source, R.id.neighborhood_view_properties, "field 'viewMoreProperties' and method 'onViewPropertiesClick'");
    target.viewMoreProperties = Utils.castView(view, R.id.neighborhood_view_properties, "field 'viewMoreProperties'", TextView.class);
    viewMorePropertiesView = view;
    // ButterKnife's debouncing listener drops clicks that arrive before the previous click's reset
    // has run, so a fast double tap cannot start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewPropertiesClick();
      }
    });
    target.neighborhoodTitle = Utils.findRequiredViewAsType(source, R.id.neighborhood_title, "field 'neighborhoodTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NeighborhoodFragment target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.description = null;
    target.cardImageViewer = null;
    target.scrollView = null;
    target.emptyView = null;
    target.mapCard = null;
    target.descriptionCard = null;
    target.mapFrameLayout = null;
    target.viewMoreProperties = null;
    target.neighborhoodTitle = null;

    // Removing the listener drops the view's reference to the listener, which calls into the
    // fragment.
    viewMorePropertiesView.setOnClickListener(null);
    viewMorePropertiesView = null;
  }
}
