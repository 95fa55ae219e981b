/*
 * Looks up the six views of one agency list row, stores them in the holder's fields, and clears
 * them again on unbind. AgencyViewHolder's constructor binds through ButterKnife once per inflated
 * row, so each row gets its own binding.
 */
package co.renmevex.android.pro.screen.dashboard.agencylist;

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

public class AgencyListAdapter$AgencyViewHolder_ViewBinding implements Unbinder {
  private AgencyListAdapter.AgencyViewHolder target;

  @UiThread
  public AgencyListAdapter$AgencyViewHolder_ViewBinding(AgencyListAdapter.AgencyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with the quoted field description if the row layout lacks the id or holds
    // a view of another type.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view_agency, "field 'cardView'", CardView.class);
    target.agencyNameText = Utils.findRequiredViewAsType(source, R.id.agency_name_agency_list_view, "field 'agencyNameText'", TextView.class);
    target.agencyImage = Utils.findRequiredViewAsType(source, R.id.agency_logo, "field 'agencyImage'", ImageView.class);
    target.agencyDescriptionText = Utils.findRequiredViewAsType(source, R.id.agency_description_list_view, "field 'agencyDescriptionText'", TextView.class);
    target.numberOfPropertyText = Utils.findRequiredViewAsType(source, R.id.number_of_project_in_agency, "field 'numberOfPropertyText'", TextView.class);
    target.numberOfPropertiesLayout = Utils.findRequiredViewAsType(source, R.id.number_of_properties_in_agency_layout, "field 'numberOfPropertiesLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgencyListAdapter.AgencyViewHolder target = this.target;
    // A second unbind throws; target is cleared before the fields are nulled, so the check still
    // holds on later calls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the row views held by the holder.
    target.cardView = null;
    target.agencyNameText = null;
    target.agencyImage = null;
    target.agencyDescriptionText = null;
    target.numberOfPropertyText = null;
    target.numberOfPropertiesLayout = null;
  }
}
