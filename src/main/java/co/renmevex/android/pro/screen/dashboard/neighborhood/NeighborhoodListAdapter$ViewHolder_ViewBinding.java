/*
 * Binds six views from an inflated neighborhood card into the matching fields of a
 * NeighborhoodListAdapter.ViewHolder, and clears them again on unbind. The constructor must run
 * once per holder, and unbind may run only once after it.
 */
package co.renmevex.android.pro.screen.dashboard.neighborhood;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.renmevex.android.pro.R;

public class NeighborhoodListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; null afterwards, which marks the binding as cleared.
   */
  private NeighborhoodListAdapter.ViewHolder target;

  @UiThread
  public NeighborhoodListAdapter$ViewHolder_ViewBinding(NeighborhoodListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception quoting the field name if the id is missing from the
    // source view or has another type. One bad id stops binding of all the fields after it.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view_neighborhood, "field 'cardView'", CardView.class);
    target.neighborhoodDescription = Utils.findRequiredViewAsType(source, R.id.neighborhood_description_card, "field 'neighborhoodDescription'", TextView.class);
    target.neighborhoodImage = Utils.findRequiredViewAsType(source, R.id.neighborhood_image, "field 'neighborhoodImage'", ImageView.class);
    target.neighborhoodName = Utils.findRequiredViewAsType(source, R.id.neighborhood_name_card, "field 'neighborhoodName'", TextView.class);
    target.numberOfProperty = Utils.findRequiredViewAsType(source, R.id.number_of_properties_in_neighborhood, "field 'numberOfProperty'", TextView.class);
    target.numberOfPropertiesLayout = Utils.findRequiredViewAsType(source, R.id.number_of_properties_in_neighborhood_layout, "field 'numberOfPropertiesLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NeighborhoodListAdapter.ViewHolder target = this.target;
    // A second unbind call lands here and throws, because the first call already nulled the
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so the holder is no longer tracked even
    // if clearing a field fails.
    this.target = null;

    target.cardView = null;
    target.neighborhoodDescription = null;
    target.neighborhoodImage = null;
    target.neighborhoodName = null;
    target.numberOfProperty = null;
    target.numberOfPropertiesLayout = null;
  }
}
