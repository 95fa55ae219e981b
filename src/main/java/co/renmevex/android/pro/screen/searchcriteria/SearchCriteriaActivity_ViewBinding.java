/*
 * Binds the search-criteria screen's views to the fields of a SearchCriteriaActivity, wires its
 * search button, and releases them all on unbind. The constructor looks up each view by resource
 * id under a source view and assigns it to the matching activity field. It also keeps the search
 * button's view so that its click listener can be detached later. Every lookup is required, so
 * binding fails fast when the layout lacks an id. unbind() works once: it clears the stored
 * activity reference first, so a second call throws.
 */
package co.renmevex.android.pro.screen.searchcriteria;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.renmevex.android.pro.R;
import co.renmevex.android.pro.widget.CheckOnlyFysButton;
import co.renmevex.android.pro.widget.FysButton;
import co.renmevex.android.pro.widget.FysCheckButton;
import co.renmevex.android.pro.widget.MinimumRoomView;

import com.appyvet.rangebar.RangeBar;
import com.pixplicity.multiviewpager.MultiViewPager;

/**
 * Implementing Unbinder gives the caller one handle that undoes every assignment made in the
 * constructor.
 */
public class SearchCriteriaActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; it becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  private SearchCriteriaActivity target;

  /**
   * The search button view is kept separately because unbind must remove its click listener, and
   * the activity fields alone cannot reach that listener.
   */
  private View searchButtonView;

  @UiThread
  public SearchCriteriaActivity_ViewBinding(SearchCriteriaActivity target) {
    // The window's decor view is the lookup root, so the activity's content view must already be
    // set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchCriteriaActivity_ViewBinding(final SearchCriteriaActivity target,
      View source) {
    this.target = target;

    // Scratch reference for the one view that needs both a field and a click listener.
    View view;
    // Each required lookup finds the view by id under source and casts it to the given class. It
    // throws IllegalStateException, naming the field from the quoted text, when the id is missing
    // or the type does not match.
    target.rentRangeBar = Utils.findRequiredViewAsType(source, R.id.rent_price_range_bar, "field 'rentRangeBar'", RangeBar.class);
    target.saleRangeBar = Utils.findRequiredViewAsType(source, R.id.sale_price_range_bar, "field 'saleRangeBar'", RangeBar.class);
    target.minPriceTextView = Utils.findRequiredViewAsType(source, R.id.min_price, "field 'minPriceTextView'", TextView.class);
    target.maxPriceTextView = Utils.findRequiredViewAsType(source, R.id.max_price, "field 'maxPriceTextView'", TextView.class);
    target.livingAreaRangeBar = Utils.findRequiredViewAsType(source, R.id.living_area_range_bar, "field 'livingAreaRangeBar'", RangeBar.class);
    target.minAreaTextView = Utils.findRequiredViewAsType(source, R.id.min_area, "field 'minAreaTextView'", TextView.class);
    // The max_area view is stored in areaTextView, so activity code that updates the upper area
    // label must use this field name.
    target.areaTextView = Utils.findRequiredViewAsType(source, R.id.max_area, "field 'areaTextView'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.filter_dialog_scroll_view, "field 'scrollView'", ScrollView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.main_filter_loading_layout, "field 'loadingLayout'", LinearLayout.class);
    target.allItemLayout = Utils.findRequiredViewAsType(source, R.id.all_item_search_criteria_layout, "field 'allItemLayout'", LinearLayout.class);
    target.selectCategoryText = Utils.findRequiredViewAsType(source, R.id.in_a_text_select_category, "field 'selectCategoryText'", TextView.class);
    target.condoButton = Utils.findRequiredViewAsType(source, R.id.condo_button, "field 'condoButton'", FysButton.class);
    target.townHouseButton = Utils.findRequiredViewAsType(source, R.id.townhouse_button, "field 'townHouseButton'", FysButton.class);
    target.houseButton = Utils.findRequiredViewAsType(source, R.id.house_button, "field 'houseButton'", FysButton.class);
    target.apartButton = Utils.findRequiredViewAsType(source, R.id.apart_button, "field 'apartButton'", FysButton.class);
    target.checkAllButton = Utils.findRequiredViewAsType(source, R.id.check_all, "field 'checkAllButton'", CheckOnlyFysButton.class);
    target.minimumBedRooms = Utils.findRequiredViewAsType(source, R.id.minimum_bedrooms, "field 'minimumBedRooms'", MinimumRoomView.class);
    target.minimumBathRoom = Utils.findRequiredViewAsType(source, R.id.minimum_bathrooms, "field 'minimumBathRoom'", MinimumRoomView.class);
    target.rentButton = Utils.findRequiredViewAsType(source, R.id.rent_button, "field 'rentButton'", FysCheckButton.class);
    target.saleButton = Utils.findRequiredViewAsType(source, R.id.sale_button, "field 'saleButton'", FysCheckButton.class);
    target.residentialButton = Utils.findRequiredViewAsType(source, R.id.residential_button, "field 'residentialButton'", FysCheckButton.class);
    target.commercialButton = Utils.findRequiredViewAsType(source, R.id.commercial_button, "field 'commercialButton'", FysCheckButton.class);
    target.sortingPager = Utils.findRequiredViewAsType(source, R.id.sorting_pager, "field 'sortingPager'", MultiViewPager.class);
    target.selectCategoryLayout = Utils.findRequiredViewAsType(source, R.id.select_category_layout, "field 'selectCategoryLayout'", LinearLayout.class);
    // The property_type container becomes the residential button group, paired with
    // property_type_commercial on the next line.
    target.residentialButtonGroup = Utils.findRequiredViewAsType(source, R.id.property_type, "field 'residentialButtonGroup'", LinearLayout.class);
    target.commercialButtonGroup = Utils.findRequiredViewAsType(source, R.id.property_type_commercial, "field 'commercialButtonGroup'", LinearLayout.class);
    target.residentialPropertyText = Utils.findRequiredViewAsType(source, R.id.residential_property_type_text, "field 'residentialPropertyText'", TextView.class);
    target.commercialPropertyText = Utils.findRequiredViewAsType(source, R.id.commercial_property_type_text, "field 'commercialPropertyText'", TextView.class);
    target.shophouseButton = Utils.findRequiredViewAsType(source, R.id.shophouse_button, "field 'shophouseButton'", FysButton.class);
    target.officeButton = Utils.findRequiredViewAsType(source, R.id.office_button, "field 'officeButton'", FysButton.class);
    target.anyCommercialButton = Utils.findRequiredViewAsType(source, R.id.any_property_type_commercial, "field 'anyCommercialButton'", FysCheckButton.class);
    target.warehouseButton = Utils.findRequiredViewAsType(source, R.id.warehouse_button, "field 'warehouseButton'", FysButton.class);
    target.factoryButton = Utils.findRequiredViewAsType(source, R.id.factory_button, "field 'factoryButton'", FysButton.class);
    target.retailButton = Utils.findRequiredViewAsType(source, R.id.retail_button, "field 'retailButton'", FysButton.class);
    target.businessButton = Utils.findRequiredViewAsType(source, R.id.business_button, "field 'businessButton'", FysButton.class);
    target.hotelButton = Utils.findRequiredViewAsType(source, R.id.hotel_button, "field 'hotelButton'", FysButton.class);
    target.commercialBuildingButton = Utils.findRequiredViewAsType(source, R.id.commercial_building_button, "field 'commercialBuildingButton'", FysButton.class);
    target.landButton = Utils.findRequiredViewAsType(source, R.id.land_button, "field 'landButton'", FysButton.class);
    target.otherButton = Utils.findRequiredViewAsType(source, R.id.other_button, "field 'otherButton'", FysButton.class);
    // Looked up without a cast first, so that the same view can be cast into the field and also
    // given the click handler.
    view = Utils.findRequiredView(source, R.id.search_button, "field 'searchButton' and method 'onSearchButtonClicked'");
    target.searchButton = Utils.castView(view, R.id.search_button, "field 'searchButton'", TextView.class);
    searchButtonView = view;
    // The debouncing listener drops clicks that arrive while an earlier one is still being
    // dispatched, so a rapid double tap starts only one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the final constructor parameter, not this.target, so the handler would still reach
        // the activity after unbind nulls the field; unbind removes the listener for that reason.
        target.onSearchButtonClicked();
      }
    });
    // Each lookup is independent of the others, so binding this field after the search button has
    // no ordering effect.
    target.customPriceRange = Utils.findRequiredViewAsType(source, R.id.custom_price_range, "field 'customPriceRange'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the reference and nulls the field before any views are cleared, so a second unbind
    // sees null and throws instead of running again.
    SearchCriteriaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the activity from referencing the views once it is unbound.
    target.rentRangeBar = null;
    target.saleRangeBar = null;
    target.minPriceTextView = null;
    target.maxPriceTextView = null;
    target.livingAreaRangeBar = null;
    target.minAreaTextView = null;
    target.areaTextView = null;
    target.scrollView = null;
    target.loadingLayout = null;
    target.allItemLayout = null;
    target.selectCategoryText = null;
    target.condoButton = null;
    target.townHouseButton = null;
    target.houseButton = null;
    target.apartButton = null;
    target.checkAllButton = null;
    target.minimumBedRooms = null;
    target.minimumBathRoom = null;
    target.rentButton = null;
    target.saleButton = null;
    target.residentialButton = null;
    target.commercialButton = null;
    target.sortingPager = null;
    target.selectCategoryLayout = null;
    target.residentialButtonGroup = null;
    target.commercialButtonGroup = null;
    target.residentialPropertyText = null;
    target.commercialPropertyText = null;
    target.shophouseButton = null;
    target.officeButton = null;
    target.anyCommercialButton = null;
    target.warehouseButton = null;
    target.factoryButton = null;
    target.retailButton = null;
    target.businessButton = null;
    target.hotelButton = null;
    target.commercialBuildingButton = null;
    target.landButton = null;
    target.otherButton = null;
    target.searchButton = null;
    target.customPriceRange = null;

    // Detaches the click handler, which otherwise still holds the activity through its captured
    // target.
    searchButtonView.setOnClickListener(null);
    searchButtonView = null;
  }
}
