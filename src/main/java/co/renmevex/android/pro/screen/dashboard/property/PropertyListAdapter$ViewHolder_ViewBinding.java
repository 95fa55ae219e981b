/*
 * Copies the views of one property list row into the fields of a PropertyListAdapter.ViewHolder,
 * and later clears them again. The constructor looks up each view by its resource id in the row's
 * root view and stores it, typed, in the matching holder field. unbind drops the holder and sets
 * every field it filled back to null. ButterKnife.bind in the ViewHolder's one-argument
 * constructor is what reaches this class, so header holders built with the two-argument
 * constructor never pass through it.
 */
package co.renmevex.android.pro.screen.dashboard.property;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.renmevex.android.pro.R;

public class PropertyListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. It is kept so unbind can reach those fields, and it is set to
   * null once unbind has run, which marks the bindings as cleared.
   */
  private PropertyListAdapter.ViewHolder target;

  /**
   * Each lookup goes through Utils.findRequiredViewAsType, which fails at bind time if the id is
   * absent from source or the view is not of the given class. The quoted field name only appears
   * in that error message. Every row layout bound this way must therefore contain all of these
   * ids.
   */
  @UiThread
  public PropertyListAdapter$ViewHolder_ViewBinding(PropertyListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // cardView is the row's click target in the adapter, and pager (id
    // property_list_picture_imageview) holds the image and map pages.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.property_list_cardview, "field 'cardView'", FrameLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.property_list_picture_imageview, "field 'pager'", ViewPager.class);
    target.salePrice = Utils.findRequiredViewAsType(source, R.id.property_list_sale_price_textview, "field 'salePrice'", TextView.class);
    target.rentPrice = Utils.findRequiredViewAsType(source, R.id.property_list_rent_price_textview, "field 'rentPrice'", TextView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.property_list_location_textview, "field 'location'", TextView.class);
    target.bedImage = Utils.findRequiredViewAsType(source, R.id.property_list_bedrooms_imageview, "field 'bedImage'", ImageView.class);
    target.bedText = Utils.findRequiredViewAsType(source, R.id.property_list_bedrooms_textview, "field 'bedText'", TextView.class);
    target.bathImage = Utils.findRequiredViewAsType(source, R.id.property_list_bathrooms_imageview, "field 'bathImage'", ImageView.class);
    target.bathText = Utils.findRequiredViewAsType(source, R.id.property_list_bathrooms_textview, "field 'bathText'", TextView.class);
    target.sizeText = Utils.findRequiredViewAsType(source, R.id.property_list_size_textview, "field 'sizeText'", TextView.class);
    target.projectTitle = Utils.findRequiredViewAsType(source, R.id.property_list_project_name, "field 'projectTitle'", TextView.class);
    target.lastModified = Utils.findRequiredViewAsType(source, R.id.property_list_last_modified, "field 'lastModified'", TextView.class);
    target.newTextView = Utils.findRequiredViewAsType(source, R.id.newTextView, "field 'newTextView'", TextView.class);
    target.coBrokeTextView = Utils.findRequiredViewAsType(source, R.id.coBrokeTextView, "field 'coBrokeTextView'", TextView.class);
    target.exclusiveTextView = Utils.findRequiredViewAsType(source, R.id.exclusiveTextView, "field 'exclusiveTextView'", TextView.class);
    target.saleLayout = Utils.findRequiredViewAsType(source, R.id.property_list_sale_price_layout, "field 'saleLayout'", LinearLayout.class);
    target.rentLayout = Utils.findRequiredViewAsType(source, R.id.property_list_rent_price_layout, "field 'rentLayout'", LinearLayout.class);
    target.saleCurrency = Utils.findRequiredViewAsType(source, R.id.property_list_sale_currency_textview, "field 'saleCurrency'", TextView.class);
    target.rentCurrency = Utils.findRequiredViewAsType(source, R.id.property_list_rent_currency_textview, "field 'rentCurrency'", TextView.class);
    target.sizeImage = Utils.findRequiredViewAsType(source, R.id.property_list_size_imageview, "field 'sizeImage'", ImageView.class);
    target.projectText = Utils.findRequiredViewAsType(source, R.id.property_list_project_textview, "field 'projectText'", TextView.class);
    target.leftLayout = Utils.findRequiredViewAsType(source, R.id.property_list_swipe_left_layout, "field 'leftLayout'", LinearLayout.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.property_list_swipe_right_layout, "field 'rightLayout'", LinearLayout.class);
    target.leftIcon = Utils.findRequiredViewAsType(source, R.id.property_list_icon_page_left, "field 'leftIcon'", ImageView.class);
  }

  /**
   * Must be called at most once. The holder is read into a local and the stored reference is
   * cleared first, so a second call finds null and throws IllegalStateException. After it returns,
   * every view field of the holder is null, so any later access to them from the adapter sees
   * null.
   */
  @Override
  @CallSuper
  public void unbind() {
    PropertyListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardView = null;
    target.pager = null;
    target.salePrice = null;
    target.rentPrice = null;
    target.location = null;
    target.bedImage = null;
    target.bedText = null;
    target.bathImage = null;
    target.bathText = null;
    target.sizeText = null;
    target.projectTitle = null;
    target.lastModified = null;
    target.newTextView = null;
    target.coBrokeTextView = null;
    target.exclusiveTextView = null;
    target.saleLayout = null;
    target.rentLayout = null;
    target.saleCurrency = null;
    target.rentCurrency = null;
    target.sizeImage = null;
    target.projectText = null;
    target.leftLayout = null;
    target.rightLayout = null;
    target.leftIcon = null;
  }
}
