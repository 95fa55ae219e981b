/*
 * Connects a PropertyDetailFragment to the views of its detail layout. The constructor resolves
 * each required view by id into the fragment's fields and wires three click targets to goToMap,
 * onStreetViewClick and onDirectionsClick; unbind reverses all of it. The fields cover the header
 * texts, sale and rent price rows, size and room counts, and the map and location box. They also
 * cover the description, amenities, expenses and agent cards and the badge texts. The three
 * clickable views are held here so their listeners can be detached later, and a second unbind
 * throws.
 */
package co.renmevex.android.pro.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.renmevex.android.pro.R;
import co.renmevex.android.pro.widget.ExpandableTextView;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;

public class PropertyDetailFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is nulled in unbind, so a repeated unbind is rejected.
   */
  private PropertyDetailFragment target;

  /**
   * References to the three clickable views. Only the map layout also has a fragment field, so
   * these are what unbind uses to remove the listeners.
   */
  private View mapLayoutView;

  private View streetViewView;

  private View findDirectionsView;

  /**
   * Runs on the main thread. Every lookup is required: a missing id throws IllegalStateException,
   * and for typed lookups so does a view of another class. The message includes the quoted field
   * or method description, so a layout change surfaces as soon as the fragment binds.
   */
  @UiThread
  public PropertyDetailFragment_ViewBinding(final PropertyDetailFragment target, View source) {
    this.target = target;

    // Reused for each clickable view, because the same reference is needed both for the field cast
    // and for setting the listener.
    View view;
    target.lastModified = Utils.findRequiredViewAsType(source, R.id.property_detail_last_modified_textview, "field 'lastModified'", TextView.class);
    target.propertyTitle = Utils.findRequiredViewAsType(source, R.id.property_detail_title_textview, "field 'propertyTitle'", TextView.class);
    target.propertyIdTextView = Utils.findRequiredViewAsType(source, R.id.property_detail_id_textview, "field 'propertyIdTextView'", TextView.class);
    target.propertyStateTextView = Utils.findRequiredViewAsType(source, R.id.property_state_textview, "field 'propertyStateTextView'", TextView.class);
    target.cardImageViewer = Utils.findRequiredViewAsType(source, R.id.card_image_viewer, "field 'cardImageViewer'", LinearLayout.class);
    // Bound as the observable-scroll library's ObservableScrollView class; a plain ScrollView at
    // this id would fail the type check.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.property_detail_scroll_view, "field 'scrollView'", ObservableScrollView.class);
    target.propertyType = Utils.findRequiredViewAsType(source, R.id.property_detail_type_textview, "field 'propertyType'", TextView.class);
    // emptyView, like fakeView further down, is bound untyped as a plain View, so any view class
    // is accepted at that id.
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    // Sale and rent each bind three views: a value text, a currency text and their enclosing
    // layout.
    target.salePriceValue = Utils.findRequiredViewAsType(source, R.id.property_detail_sale_price_value, "field 'salePriceValue'", TextView.class);
    target.rentPriceValue = Utils.findRequiredViewAsType(source, R.id.property_detail_rent_price_value, "field 'rentPriceValue'", TextView.class);
    target.salePriceCurrency = Utils.findRequiredViewAsType(source, R.id.property_detail_sale_price_currency, "field 'salePriceCurrency'", TextView.class);
    target.rentPriceCurrency = Utils.findRequiredViewAsType(source, R.id.property_detail_rent_price_currency, "field 'rentPriceCurrency'", TextView.class);
    target.saleLayout = Utils.findRequiredViewAsType(source, R.id.property_detail_sale_price_layout, "field 'saleLayout'", LinearLayout.class);
    target.rentLayout = Utils.findRequiredViewAsType(source, R.id.property_detail_rent_price_layout, "field 'rentLayout'", LinearLayout.class);
    // The four figures (living area, bedrooms, bathrooms, parking) are bound as texts, followed by
    // their four row layouts.
    target.livingArea = Utils.findRequiredViewAsType(source, R.id.property_detail_living_area_textview, "field 'livingArea'", TextView.class);
    target.bedrooms = Utils.findRequiredViewAsType(source, R.id.property_detail_bedrooms_textview, "field 'bedrooms'", TextView.class);
    target.bathrooms = Utils.findRequiredViewAsType(source, R.id.property_detail_bathrooms_textview, "field 'bathrooms'", TextView.class);
    target.parkingLots = Utils.findRequiredViewAsType(source, R.id.property_detail_parking_textview, "field 'parkingLots'", TextView.class);
    target.bedLayout = Utils.findRequiredViewAsType(source, R.id.property_detail_bedrooms_layout, "field 'bedLayout'", LinearLayout.class);
    target.bathLayout = Utils.findRequiredViewAsType(source, R.id.property_detail_bathrooms_layout, "field 'bathLayout'", LinearLayout.class);
    target.sizeLayout = Utils.findRequiredViewAsType(source, R.id.property_detail_size_layout, "field 'sizeLayout'", LinearLayout.class);
    target.parkingLayout = Utils.findRequiredViewAsType(source, R.id.property_detail_parking_layout, "field 'parkingLayout'", LinearLayout.class);
    target.mapCard = Utils.findRequiredViewAsType(source, R.id.map_card, "field 'mapCard'", CardView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.property_detail_location_textview, "field 'location'", TextView.class);
    // The map layout is both a field and a click target. It is found once and cast to FrameLayout
    // for the field, and the same view receives the listener that calls goToMap.
    view = Utils.findRequiredView(source, R.id.property_detail_map_layout, "field 'mapFrameLayout' and method 'goToMap'");
    target.mapFrameLayout = Utils.castView(view, R.id.property_detail_map_layout, "field 'mapFrameLayout'", FrameLayout.class);
    mapLayoutView = view;
    // ButterKnife's debouncing listener drops clicks that arrive before it re-enables itself on
    // the main thread. Its enable flag is shared by every such listener, so a tap here also
    // swallows a near-simultaneous tap on the other debounced views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToMap();
      }
    });
    // Typed as the app's ExpandableTextView, so a layout holding a different view class at this id
    // fails the cast.
    target.expandableTextView = Utils.findRequiredViewAsType(source, R.id.property_detail_description_expandable_textview, "field 'expandableTextView'", ExpandableTextView.class);
    target.moreAmenities = Utils.findRequiredViewAsType(source, R.id.more_amenities, "field 'moreAmenities'", LinearLayout.class);
    target.fakeView = Utils.findRequiredView(source, R.id.fake_view, "field 'fakeView'");
    target.descriptionCard = Utils.findRequiredViewAsType(source, R.id.property_detail_description_card, "field 'descriptionCard'", CardView.class);
    target.amenitiesCard = Utils.findRequiredViewAsType(source, R.id.property_detail_amenities_card, "field 'amenitiesCard'", CardView.class);
    target.locationBox = Utils.findRequiredViewAsType(source, R.id.property_detail_location_box, "field 'locationBox'", RelativeLayout.class);
    // The expenses card holds three price rows (sinking fund, common fee, price per square metre)
    // and an ownership row. Each price row binds its layout, value and currency, while ownership
    // binds a layout and a single text.
    target.expensesCard = Utils.findRequiredViewAsType(source, R.id.property_expenses_card, "field 'expensesCard'", CardView.class);
    target.sinkingFundLayout = Utils.findRequiredViewAsType(source, R.id.property_layout_sinking_fund, "field 'sinkingFundLayout'", LinearLayout.class);
    target.sinkingFundPrice = Utils.findRequiredViewAsType(source, R.id.property_sinking_fund_price, "field 'sinkingFundPrice'", TextView.class);
    target.sinkingFundCurrency = Utils.findRequiredViewAsType(source, R.id.property_sinking_fund_currency, "field 'sinkingFundCurrency'", TextView.class);
    target.commonFeeLayout = Utils.findRequiredViewAsType(source, R.id.property_layout_common_fee, "field 'commonFeeLayout'", LinearLayout.class);
    target.commonFeePrice = Utils.findRequiredViewAsType(source, R.id.property_common_fee_price, "field 'commonFeePrice'", TextView.class);
    target.commonFeeCurrency = Utils.findRequiredViewAsType(source, R.id.property_common_fee_currency, "field 'commonFeeCurrency'", TextView.class);
    target.ownershipLayout = Utils.findRequiredViewAsType(source, R.id.property_layout_ownership, "field 'ownershipLayout'", LinearLayout.class);
    target.ownership = Utils.findRequiredViewAsType(source, R.id.property_ownership_text, "field 'ownership'", TextView.class);
    target.pricePerSqmLayout = Utils.findRequiredViewAsType(source, R.id.property_layout_price_per_sqm, "field 'pricePerSqmLayout'", LinearLayout.class);
    target.pricePerSqmPrice = Utils.findRequiredViewAsType(source, R.id.property_price_per_sqm_price, "field 'pricePerSqmPrice'", TextView.class);
    target.pricePerSqmCurrency = Utils.findRequiredViewAsType(source, R.id.property_price_per_sqm_currency, "field 'pricePerSqmCurrency'", TextView.class);
    target.coBrokeTextView = Utils.findRequiredViewAsType(source, R.id.coBrokeTextView, "field 'coBrokeTextView'", TextView.class);
    target.newTextView = Utils.findRequiredViewAsType(source, R.id.newTextView, "field 'newTextView'", TextView.class);
    target.exclusiveTextView = Utils.findRequiredViewAsType(source, R.id.exclusiveTextView, "field 'exclusiveTextView'", TextView.class);
    // The agent card binds a photo and four texts. agentCall is bound as a TextView and has no
    // click binding here.
    target.agentCard = Utils.findRequiredViewAsType(source, R.id.agent_card_layout, "field 'agentCard'", CardView.class);
    target.agentPhoto = Utils.findRequiredViewAsType(source, R.id.agent_card_agent_photo, "field 'agentPhoto'", ImageView.class);
    target.agentName = Utils.findRequiredViewAsType(source, R.id.agent_card_agent_name, "field 'agentName'", TextView.class);
    target.agentEmail = Utils.findRequiredViewAsType(source, R.id.agent_card_agent_email, "field 'agentEmail'", TextView.class);
    target.agentAgency = Utils.findRequiredViewAsType(source, R.id.agent_card_agency_name, "field 'agentAgency'", TextView.class);
    target.agentCall = Utils.findRequiredViewAsType(source, R.id.agent_card_call_button, "field 'agentCall'", TextView.class);
    // Street view and find directions have only method bindings and no fragment field.
    // streetViewView and findDirectionsView therefore keep the only references unbind can use.
    view = Utils.findRequiredView(source, R.id.street_view, "method 'onStreetViewClick'");
    streetViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStreetViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.find_directions, "method 'onDirectionsClick'");
    findDirectionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDirectionsClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local and nulling the field first means a second unbind throws
    // IllegalStateException before touching anything.
    PropertyDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field set in the constructor is cleared, in the same order, so the fragment no
    // longer pins the discarded view tree. A field added to the constructor needs a matching line
    // here.
    target.lastModified = null;
    target.propertyTitle = null;
    target.propertyIdTextView = null;
    target.propertyStateTextView = null;
    target.cardImageViewer = null;
    target.scrollView = null;
    target.propertyType = null;
    target.emptyView = null;
    target.salePriceValue = null;
    target.rentPriceValue = null;
    target.salePriceCurrency = null;
    target.rentPriceCurrency = null;
    target.saleLayout = null;
    target.rentLayout = null;
    target.livingArea = null;
    target.bedrooms = null;
    target.bathrooms = null;
    target.parkingLots = null;
    target.bedLayout = null;
    target.bathLayout = null;
    target.sizeLayout = null;
    target.parkingLayout = null;
    target.mapCard = null;
    target.location = null;
    target.mapFrameLayout = null;
    target.expandableTextView = null;
    target.moreAmenities = null;
    target.fakeView = null;
    target.descriptionCard = null;
    target.amenitiesCard = null;
    target.locationBox = null;
    target.expensesCard = null;
    target.sinkingFundLayout = null;
    target.sinkingFundPrice = null;
    target.sinkingFundCurrency = null;
    target.commonFeeLayout = null;
    target.commonFeePrice = null;
    target.commonFeeCurrency = null;
    target.ownershipLayout = null;
    target.ownership = null;
    target.pricePerSqmLayout = null;
    target.pricePerSqmPrice = null;
    target.pricePerSqmCurrency = null;
    target.coBrokeTextView = null;
    target.newTextView = null;
    target.exclusiveTextView = null;
    target.agentCard = null;
    target.agentPhoto = null;
    target.agentName = null;
    target.agentEmail = null;
    target.agentAgency = null;
    target.agentCall = null;

    // Each anonymous listener captures the fragment, so removing the listeners drops the views'
    // references back to it. The held view fields are then cleared as well.
    mapLayoutView.setOnClickListener(null);
    mapLayoutView = null;
    streetViewView.setOnClickListener(null);
    streetViewView = null;
    findDirectionsView.setOnClickListener(null);
    findDirectionsView = null;
  }
}
