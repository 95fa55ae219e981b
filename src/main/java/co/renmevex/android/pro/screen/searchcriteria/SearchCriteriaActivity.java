/*
 * Builds the property search filter screen: contract type (rent or sale) with a matching price
 * range bar, residential or commercial category with per-type toggles, minimum bedrooms and
 * bathrooms, a minimum living area and a sorting pager. The chosen filters live in activity
 * fields, and button and range-bar listeners keep those fields in step with the views, with
 * property types held as a list of integer codes. On a fresh start the cached criteria are loaded
 * asynchronously and pushed into the views by updateUI; after recreation the fields come back from
 * the saved Bundle instead. Searching or resetting writes the fields back to the criteria cache,
 * and a successful save closes the screen with RESULT_OK. An updating flag marks the window in
 * which updateUI drives the buttons, so that some listeners leave the type list alone.
 */
package co.renmevex.android.pro.screen.searchcriteria;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.renmevex.android.pro.R;
import co.renmevex.android.pro.analytics.Analytics;
import co.renmevex.android.pro.app.RenmeVexApplication;
import co.renmevex.android.pro.app.FysAnalyticsActivity;
import co.renmevex.android.pro.core.dto.fys.v1.SearchCriteriaQuery;
import co.renmevex.android.pro.request.RequestCallback;
import co.renmevex.android.pro.request.RequestFactory;
import co.renmevex.android.pro.util.ColorCompat;
import co.renmevex.android.pro.view.OnPageChangeListener;
import co.renmevex.android.pro.widget.CheckOnlyFysButton;
import co.renmevex.android.pro.widget.CurrencyEditText;
import co.renmevex.android.pro.widget.FysButton;
import co.renmevex.android.pro.widget.FysCheckButton;
import co.renmevex.android.pro.widget.MinimumRoomView;

import com.appyvet.rangebar.RangeBar;
import com.pixplicity.multiviewpager.MultiViewPager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Map;

import static co.renmevex.android.pro.util.PropertyConstants.INDEX_TO_LIVING_AREA;
import static co.renmevex.android.pro.util.PropertyConstants.INDEX_TO_RENT_PRICE;
import static co.renmevex.android.pro.util.PropertyConstants.INDEX_TO_SALE_PRICE;

public class SearchCriteriaActivity extends FysAnalyticsActivity {
  protected static final String TAG = SearchCriteriaActivity.class.getSimpleName();
  protected SortingPagerAdapter adapter;
  /**
   * Price bounds start at the first and tenth entries of the rent table. After a cache load or
   * custom dialog input they may hold any value, not only table entries.
   */
  protected long minPrice = INDEX_TO_RENT_PRICE.get(0);
  protected long maxPrice = INDEX_TO_RENT_PRICE.get(9);
  /**
   * Area bounds start at the ends of the living-area table. The area bar changes only minArea;
   * maxArea changes only through setMaxArea or the saved Bundle.
   */
  protected double minArea = INDEX_TO_LIVING_AREA.get(0);
  protected double maxArea = INDEX_TO_LIVING_AREA.get(9);
  /**
   * Selected property types as integer codes. Each type button adds or removes its own code, and
   * the two "any" buttons add a whole group at once. A cache load or state restore replaces the
   * list rather than clearing it.
   */
  protected ArrayList<Integer> propertyType = new ArrayList<>();

  @BindView(R.id.main_filter_loading_layout) LinearLayout loadingLayout;
  @BindView(R.id.select_category_layout) LinearLayout selectCategoryLayout;
  @BindView(R.id.in_a_text_select_category) TextView selectCategoryText;
  @BindView(R.id.filter_dialog_scroll_view) ScrollView scrollView;
  @BindView(R.id.minimum_bedrooms) MinimumRoomView minimumBedRooms;
  @BindView(R.id.min_price) TextView minPriceTextView;
  @BindView(R.id.max_price) TextView maxPriceTextView;
  @BindView(R.id.min_area) TextView minAreaTextView;
  @BindView(R.id.max_area) TextView areaTextView;
  @BindView(R.id.minimum_bathrooms) MinimumRoomView minimumBathRoom;
  @BindView(R.id.custom_price_range) TextView customPriceRange;
  @BindView(R.id.sale_button) FysCheckButton saleButton;
  @BindView(R.id.rent_button) FysCheckButton rentButton;
  @BindView(R.id.residential_button) FysCheckButton residentialButton;
  @BindView(R.id.commercial_button) FysCheckButton commercialButton;
  @BindView(R.id.residential_property_type_text) TextView residentialPropertyText;
  @BindView(R.id.commercial_property_type_text) TextView commercialPropertyText;
  @BindView(R.id.any_property_type_commercial) FysCheckButton anyCommercialButton;
  @BindView(R.id.condo_button) FysButton condoButton;
  @BindView(R.id.apart_button) FysButton apartButton;
  @BindView(R.id.house_button) FysButton houseButton;
  @BindView(R.id.townhouse_button) FysButton townHouseButton;
  @BindView(R.id.shophouse_button) FysButton shophouseButton;
  @BindView(R.id.office_button) FysButton officeButton;
  @BindView(R.id.factory_button) FysButton factoryButton;
  @BindView(R.id.warehouse_button) FysButton warehouseButton;
  @BindView(R.id.retail_button) FysButton retailButton;
  @BindView(R.id.business_button) FysButton businessButton;
  @BindView(R.id.hotel_button) FysButton hotelButton;
  @BindView(R.id.commercial_building_button) FysButton commercialBuildingButton;
  @BindView(R.id.land_button) FysButton landButton;
  @BindView(R.id.other_button) FysButton otherButton;
  @BindView(R.id.property_type_commercial) LinearLayout commercialButtonGroup;
  @BindView(R.id.check_all) CheckOnlyFysButton checkAllButton;
  @BindView(R.id.property_type) LinearLayout residentialButtonGroup;
  @BindView(R.id.search_button) TextView searchButton;
  @BindView(R.id.rent_price_range_bar) RangeBar rentRangeBar;
  @BindView(R.id.sale_price_range_bar) RangeBar saleRangeBar;
  @BindView(R.id.living_area_range_bar) RangeBar livingAreaRangeBar;
  @BindView(R.id.all_item_search_criteria_layout) LinearLayout allItemLayout;
  @BindView(R.id.sorting_pager) MultiViewPager sortingPager;

  /**
   * Sort value saved with the criteria. It is set from POSITION_TO_SORTING_ORDER whenever a pager
   * page is selected.
   */
  protected int sortingOrder;
  protected int minBedrooms;
  protected int minBaths;
  /**
   * Set to 2 when the rent button is checked and 1 when sale is. setMinPrice, setMaxPrice and
   * updatePriceRangeBar use the rent table only for 2 and treat every other value as sale.
   */
  protected int propertyContract;

  // Maps sorting pager positions to sorting order values
  SparseIntArray POSITION_TO_SORTING_ORDER = new SparseIntArray() {
    {
      // Keys are inserted as 0 to 3 with no gaps, so the internal index returned by indexOfValue
      // equals the page position. Sorting order 5 gives index 0, the first page, and order 3 gives
      // page 3.
      put(0, 5);
      put(1, 1);
      put(2, 2);
      put(3, 3);
    }
  };

  /**
   * True only while updateUI runs. The "any residential" uncheck listener and checkAnyIfEmpty test
   * it so that programmatic button changes do not clear or refill the type list.
   */
  protected boolean updating = false;

  ViewPager.OnPageChangeListener onPageChangeListener =
          new OnPageChangeListener() {
            // Colours the label of the selected page with the primary colour and every other label
            // gray, then stores that page's sorting order.
            @Override public void onPageSelected(int position) {
              for (Map.Entry<Integer, TextView> entry : adapter.getTextViews().entrySet()) {
                TextView textView = entry.getValue();
                if (adapter.getTextViews().get(position).equals(textView)) {
                  textView.setTextColor(getResources().getColor(R.color.primary));
                } else {
                  textView.setTextColor(getResources().getColor(R.color.fys_default_gray));
                }
              }
              // For a position outside 0 to 3, SparseIntArray.get returns 0.
              sortingOrder = POSITION_TO_SORTING_ORDER.get(position);
            }
          };

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_search_criteria);
    // Binding must happen before any bound view field is touched below.
    ButterKnife.bind(this);
    searchButton.setBackgroundColor(ColorCompat.getSearchButtonColor(this));
    // The loading overlay stays up until the cache callback or the restore branch hides it.
    loadingLayout.setVisibility(View.VISIBLE);
    minimumBedRooms.attachArrayOfRooms(R.array.beds_array);
    minimumBathRoom.attachArrayOfRooms(R.array.baths_array);
    // Bathrooms and the commercial group start hidden; checking residential or commercial later
    // decides which set is visible.
    minimumBathRoom.setVisibility(View.GONE);
    commercialButtonGroup.setVisibility(View.GONE);
    commercialPropertyText.setVisibility(View.GONE);
    selectCategoryText.setVisibility(View.VISIBLE);
    selectCategoryLayout.setVisibility(View.VISIBLE);
    Toolbar toolbar = (Toolbar) findViewById(R.id.actionBar);
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setTitle(getResources().getString(R.string.search));
    toolbar.setBackgroundColor(getResources().getColor(R.color.fys_search_toolbar_color));
    // setStatusBarColor exists only from API 21, hence the version check.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      getWindow().setStatusBarColor(getResources().getColor(R.color.fys_search_toolbar_color_darker));
    }
    getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_clear_white);
    minAreaTextView.setVisibility(View.GONE);

    customPriceRange.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        openPriceInput();
      }
    });

    // Turning off view state saving stops the pager and bars from restoring their own positions,
    // so the positions always come from the fields through updateUI.
    sortingPager.setSaveEnabled(false);
    rentRangeBar.setSaveEnabled(false);
    saleRangeBar.setSaveEnabled(false);
    livingAreaRangeBar.setSaveEnabled(false);

    rentRangeBar.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
      @Override
      public void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue,
                                        String rightPinValue) {

        // Pin indices map to table prices. setMinPrice and setMaxPrice fall back to the table ends
        // if a lookup returns null.
        setMinPrice(getRentPriceByIndex(leftPinIndex));
        setMaxPrice(getRentPriceByIndex(rightPinIndex));

        minPriceTextView.setText(getRentPriceString(minPrice));
        maxPriceTextView.setText(getRentPriceString(maxPrice));
      }
    });

    saleRangeBar.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
      @Override public void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex,
                                                  String leftPinValue, String rightPinValue) {

        setMinPrice(getSalePriceByIndex(leftPinIndex));
        setMaxPrice(getSalePriceByIndex(rightPinIndex));

        minPriceTextView.setText(getSalePriceString(minPrice));
        maxPriceTextView.setText(getSalePriceString(maxPrice));
      }
    });

    livingAreaRangeBar.setRangeBarEnabled(false);

    livingAreaRangeBar.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
      @Override public void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex,
                                                  String leftPinValue, String rightPinValue) {

        // Only minArea is taken from this bar, and it is read from the right pin's index. The
        // label shows it as "n sqm+" or the default text.
        setMinArea(getAreaByIndex(rightPinIndex));
        areaTextView.setText(getAreaString(minArea));
      }
    });

    // Wires all residential and commercial type buttons before the rent and sale listeners are
    // set.
    initResidentialButton();

    checkAllButton.setOnCheckedChangeListener(new FysCheckButton.OnCheckedChangeListener() {
      // Turns off the four residential type buttons, then appends six codes in one go, 64 and 128
      // among them.
      @Override public void onCheck() {
        houseButton.uncheck();
        apartButton.uncheck();
        townHouseButton.uncheck();
        condoButton.uncheck();
        propertyType.add(2);
        propertyType.add(1);
        propertyType.add(8);
        propertyType.add(4);
        propertyType.add(64);
        propertyType.add(128);
      }

      @Override public void onUncheck() {
        // During updateUI this uncheck is programmatic and the list already holds the loaded
        // types, so it is kept.
        if (!updating) {
          propertyType.clear();
        }
      }
    });

    rentButton.setOnCheckedChangeListener(new FysCheckButton.OnCheckedChangeListener() {
      // Switching to rent reads the rent bar's current pin indices instead of keeping the old
      // bounds, so prices chosen under sale are replaced by rent table values.
      @Override public void onCheck() {
        saleButton.uncheck();
        propertyContract = 2;
        rentRangeBar.setVisibility(View.VISIBLE);
        setMinPrice(getRentPriceByIndex(rentRangeBar.getLeftIndex()));
        setMaxPrice(getRentPriceByIndex(rentRangeBar.getRightIndex()));
        minPriceTextView.setText(getRentPriceString(minPrice));
        maxPriceTextView.setText(getRentPriceString(maxPrice));
      }

      @Override public void onUncheck() {
        rentRangeBar.setVisibility(View.GONE);
      }
    });

    saleButton.setOnCheckedChangeListener(new FysCheckButton.OnCheckedChangeListener() {
      // Mirror of the rent listener: sets contract 1 and reloads both price bounds from the sale
      // bar's current pins.
      @Override public void onCheck() {
        rentButton.uncheck();
        propertyContract = 1;
        saleRangeBar.setVisibility(View.VISIBLE);
        setMinPrice(getSalePriceByIndex(saleRangeBar.getLeftIndex()));
        setMaxPrice(getSalePriceByIndex(saleRangeBar.getRightIndex()));
        minPriceTextView.setText(getSalePriceString(minPrice));
        maxPriceTextView.setText(getSalePriceString(maxPrice));
      }

      @Override public void onUncheck() {
        saleRangeBar.setVisibility(View.GONE);
      }
    });

    String[] sortingArray = getResources().getStringArray(R.array.sorting_array);
    // Tapping a label only moves the pager. The page-change listener then recolours labels and
    // sets sortingOrder.
    adapter = new SortingPagerAdapter(sortingArray, this);
    adapter.setOnClickListener(new SortingPagerAdapter.OnClickListener() {
      @Override public void onClick(int position) {
        sortingPager.setCurrentItem(position);
      }
    });
    sortingPager.setAdapter(adapter);
    sortingPager.setOnPageChangeListener(onPageChangeListener);

    // A fresh start reads the room widgets' defaults and waits for the async cache load. A
    // recreation takes every field from the Bundle keys written in onSaveInstanceState and applies
    // them at once.
    if (savedInstanceState == null) {
      minBedrooms = minimumBedRooms.getValue();
      minBaths = minimumBathRoom.getValue();
      loadFilters();
    } else {
      sortingPager.requestLayout();
      minBedrooms = savedInstanceState.getInt("minBedrooms");
      sortingOrder = savedInstanceState.getInt("sortingOrder");
      propertyContract = savedInstanceState.getInt("propertyContract");
      minPrice = savedInstanceState.getLong("minPrice");
      maxPrice = savedInstanceState.getLong("maxPrice");
      minBaths = savedInstanceState.getInt("minBaths");
      minArea = savedInstanceState.getDouble("minArea");
      maxArea = savedInstanceState.getDouble("maxArea");
      // The list read back here becomes the live selection that the button listeners add to and
      // remove from.
      propertyType = savedInstanceState.getIntegerArrayList("propertyType");
      updateUI();
      // The loading overlay is hidden here because no async load is started on this path.
      loadingLayout.setVisibility(View.GONE);
    }
  }

  /**
   * Each type button keeps one code in propertyType. The "any" buttons fill a whole group, and
   * category buttons switch which group is shown.
   */
  protected void initResidentialButton() {
    condoButton.setOnCheckedChangeListener(new FysCheckButton.OnCheckedChangeListener() {
      @Override public void onCheck() {
        if (checkAllButton.isChecked()) {
          // The "any" button is unchecked before the code is added. If its uncheck listener clears
          // the list, the new code still survives as the only entry.
          checkAllButton.uncheck();
        }
        if (!propertyType.contains(4)) {
          propertyType.add(4);
        }
      }

      @Override public void onUncheck() {
        // Integer.valueOf selects remove(Object), which removes the code itself. remove(4) with an
        // int would instead drop the element at position 4.
        propertyType.remove(Integer.valueOf(4));
        // Falls back to "any residential" when this was the last checked type.
        checkAnyIfEmpty();
      }
    });
    apartButton.setOnCheckedChangeListener(new FysCheckButton.OnCheckedChangeListener() {
      @Override public void onCheck() {
        if (checkAllButton.isChecked()) {
          checkAllButton.uncheck();
        }
        if (!propertyType.contains(8)) {
          propertyType.add(8);
        }
      }

      @Override public void onUncheck() {
        propertyType.remove(Integer.valueOf(8));
        checkAnyIfEmpty();
      }
    });
    houseButton.setOnCheckedChangeListener(new FysCheckButton.OnCheckedChangeListener() {
      @Override public void onCheck() {
        if (checkAllButton.isChecked()) {
          checkAllButton.uncheck();
        }
        if (!propertyType.contains(2)) {
          propertyType.add(2);
        }
      }

      @Override public void onUncheck() {
        propertyType.remove(Integer.valueOf(2));
        checkAnyIfEmpty();
      }
    });
    townHouseButton.setOnCheckedChangeListener(new FysCheckButton.OnCheckedChangeListener() {
      @Override public void onCheck() {
        if (checkAllButton.isChecked()) {
          checkAllButton.uncheck();
        }
        if (!propertyType.contains(1)) {
          propertyType.add(1);
        }
      }

      @Override public void onUncheck() {
        propertyType.remove(Integer.valueOf(1));
        checkAnyIfEmpty();
      }
    });

    residentialButton.setOnCheckedChangeListener(new FysCheckButton.OnCheckedChangeListener() {
      @Override public void onCheck() {
        if (commercialButton.isChecked()) {
          commercialButton.uncheck();
        }
        // Alpha is set to 0 before the group is shown, so the 500 ms animation fades it in from
        // transparent.
        residentialButtonGroup.setAlpha(0f);
        minimumBathRoom.setVisibility(View.VISIBLE);
        minimumBedRooms.setVisibility(View.VISIBLE);
        residentialButtonGroup.animate().setDuration(500).alpha(1f).start();
        residentialButtonGroup.setVisibility(View.VISIBLE);
        commercialButtonGroup.setVisibility(View.GONE);
        residentialPropertyText.setVisibility(View.VISIBLE);
        commercialPropertyText.setVisibility(View.GONE);
        // Any commercial code left in the list, or an empty list, means no residential selection
        // exists yet, so the list is reset and "any residential" takes over. A list of only
        // residential codes is kept.
        if (propertyType.contains(32) ||
            propertyType.contains(16) ||
            propertyType.contains(2048) ||
            propertyType.contains(1024) ||
            propertyType.contains(512) ||
            propertyType.contains(256) ||
            propertyType.contains(64) ||
            propertyType.contains(16384) ||
            propertyType.contains(8192) ||
            propertyType.contains(4096) ||
            propertyType.isEmpty()) {
          propertyType.clear();
          checkAllButton.check();
        }
      }

      @Override public void onUncheck() {
      }
    });

    commercialButton.setOnCheckedChangeListener(new FysCheckButton.OnCheckedChangeListener() {
      @Override public void onCheck() {
        if (residentialButton.isChecked()) {
          residentialButton.uncheck();
        }
        // hide and reset bedroom and bathroom filters for commercial properties
        minimumBathRoom.setVisibility(View.GONE);
        minimumBedRooms.setVisibility(View.GONE);
        minBaths = 0;
        minBedrooms = 0;
        commercialButtonGroup.setAlpha(0f);
        commercialButtonGroup.animate().setDuration(500).alpha(1f).start();
        residentialButtonGroup.setVisibility(View.GONE);
        commercialButtonGroup.setVisibility(View.VISIBLE);
        residentialPropertyText.setVisibility(View.GONE);
        commercialPropertyText.setVisibility(View.VISIBLE);
        // The same rule from the commercial side: residential codes or an empty list reset the
        // selection to "any commercial".
        if (propertyType.contains(2) ||
            propertyType.contains(1) ||
            propertyType.contains(4) ||
            propertyType.contains(8) ||
            propertyType.isEmpty()) {
          propertyType.clear();
          anyCommercialButton.check();
        }
      }

      @Override public void onUncheck() {
      }
    });

    shophouseButton.setOnCheckedChangeListener(new FysCheckButton.OnCheckedChangeListener() {
      @Override public void onCheck() {
        if (anyCommercialButton.isChecked()) {
          anyCommercialButton.uncheck();
        }
        // The contains check keeps at most one copy of the code even if onCheck fires twice.
        if (!propertyType.contains(16)) {
          propertyType.add(16);
        }
      }

      @Override public void onUncheck() {
        propertyType.remove(Integer.valueOf(16));
        checkAnyCommercialTypeIfEmpty();
      }
    });

    officeButton.setOnCheckedChangeListener(new FysCheckButton.OnCheckedChangeListener() {
      @Override public void onCheck() {
        if (anyCommercialButton.isChecked()) {
          anyCommercialButton.uncheck();
        }
        if (!propertyType.contains(32)) {
          propertyType.add(32);
        }
      }

      @Override public void onUncheck() {
        propertyType.remove(Integer.valueOf(32));
        checkAnyCommercialTypeIfEmpty();
      }
    });

    factoryButton.setOnCheckedChangeListener(new FysCheckButton.OnCheckedChangeListener() {
      @Override public void onCheck() {
        if (anyCommercialButton.isChecked()) {
          anyCommercialButton.uncheck();
        }
        if (!propertyType.contains(1024)) {
          propertyType.add(1024);
        }
      }

      @Override public void onUncheck() {
        propertyType.remove(Integer.valueOf(1024));
        checkAnyCommercialTypeIfEmpty();
      }
    });

    warehouseButton.setOnCheckedChangeListener(new FysCheckButton.OnCheckedChangeListener() {
      @Override public void onCheck() {
        if (anyCommercialButton.isChecked()) {
          anyCommercialButton.uncheck();
        }
        if (!propertyType.contains(2048)) {
          propertyType.add(2048);
        }
      }

      @Override public void onUncheck() {
        propertyType.remove(Integer.valueOf(2048));
        checkAnyCommercialTypeIfEmpty();
      }
    });

    retailButton.setOnCheckedChangeListener(new FysCheckButton.OnCheckedChangeListener() {
      @Override public void onCheck() {
        if (anyCommercialButton.isChecked()) {
          anyCommercialButton.uncheck();
        }
        if (!propertyType.contains(256)) {
          propertyType.add(256);
        }
      }

      @Override public void onUncheck() {
        propertyType.remove(Integer.valueOf(256));
        checkAnyCommercialTypeIfEmpty();
      }
    });

    businessButton.setOnCheckedChangeListener(new FysCheckButton.OnCheckedChangeListener() {
      @Override public void onCheck() {
        if (anyCommercialButton.isChecked()) {
          anyCommercialButton.uncheck();
        }
        if (!propertyType.contains(512)) {
          propertyType.add(512);
        }
      }

      @Override public void onUncheck() {
        propertyType.remove(Integer.valueOf(512));
        checkAnyCommercialTypeIfEmpty();
      }
    });

    hotelButton.setOnCheckedChangeListener(new FysCheckButton.OnCheckedChangeListener() {
      @Override public void onCheck() {
        if (anyCommercialButton.isChecked()) {
          anyCommercialButton.uncheck();
        }
        if (!propertyType.contains(8192)) {
          propertyType.add(8192);
        }
      }

      @Override public void onUncheck() {
        propertyType.remove(Integer.valueOf(8192));
        checkAnyCommercialTypeIfEmpty();
      }
    });

    commercialBuildingButton.setOnCheckedChangeListener(new FysCheckButton.OnCheckedChangeListener() {
      @Override public void onCheck() {
        if (anyCommercialButton.isChecked()) {
          anyCommercialButton.uncheck();
        }
        if (!propertyType.contains(4096)) {
          propertyType.add(4096);
        }
      }

      @Override public void onUncheck() {
        propertyType.remove(Integer.valueOf(4096));
        checkAnyCommercialTypeIfEmpty();
      }
    });

    landButton.setOnCheckedChangeListener(new FysCheckButton.OnCheckedChangeListener() {
      @Override public void onCheck() {
        if (anyCommercialButton.isChecked()) {
          anyCommercialButton.uncheck();
        }
        if (!propertyType.contains(64)) {
          propertyType.add(64);
        }
      }

      @Override public void onUncheck() {
        propertyType.remove(Integer.valueOf(64));
        checkAnyCommercialTypeIfEmpty();
      }
    });

    otherButton.setOnCheckedChangeListener(new FysCheckButton.OnCheckedChangeListener() {
      @Override public void onCheck() {
        if (anyCommercialButton.isChecked()) {
          anyCommercialButton.uncheck();
        }
        if (!propertyType.contains(16384)) {
          propertyType.add(16384);
        }
      }

      @Override public void onUncheck() {
        propertyType.remove(Integer.valueOf(16384));
        checkAnyCommercialTypeIfEmpty();
      }
    });

    anyCommercialButton.setOnCheckedChangeListener(new FysCheckButton.OnCheckedChangeListener() {
      @Override public void onCheck() {
        // Every checked individual commercial button is turned off first, and their own listeners
        // remove their codes. The full commercial group is appended afterwards.
        if (shophouseButton.isChecked()) {
          shophouseButton.uncheck();
        }
        if (officeButton.isChecked()) {
          officeButton.uncheck();
        }
        if (factoryButton.isChecked()) {
          factoryButton.uncheck();
        }
        if (warehouseButton.isChecked()) {
          warehouseButton.uncheck();
        }
        if (retailButton.isChecked()) {
          retailButton.uncheck();
        }
        if (businessButton.isChecked()) {
          businessButton.uncheck();
        }
        if (hotelButton.isChecked()) {
          hotelButton.uncheck();
        }
        if (commercialBuildingButton.isChecked()) {
          commercialBuildingButton.uncheck();
        }
        if (landButton.isChecked()) {
          landButton.uncheck();
        }
        if (otherButton.isChecked()) {
          otherButton.uncheck();
        }
        // The ten codes added here are exactly the set updatePropertyType tests to recognise "any
        // commercial".
        propertyType.add(32);
        propertyType.add(16);
        propertyType.add(1024);
        propertyType.add(2048);
        propertyType.add(256);
        propertyType.add(512);
        propertyType.add(64);
        propertyType.add(4096);
        propertyType.add(8192);
        propertyType.add(16384);
      }

      @Override public void onUncheck() {
        // Clears the whole list, whichever category the codes belonged to.
        propertyType.clear();
      }
    });
  }

  /**
   * Returns true unconditionally in this class.
   */
  protected boolean showCategory() {
    return true;
  }

  /**
   * Maps the loaded code list back onto the category and type buttons, testing the cases in order,
   * so the first matching rule wins.
   */
  protected void updatePropertyType() {
    // An empty list is shown as residential with "any" checked, and the main layouts are revealed.
    if (propertyType.isEmpty()) {
      residentialButton.check();
      checkAllButton.check();
      allItemLayout.setVisibility(View.VISIBLE);
      scrollView.setVisibility(View.VISIBLE);
      saleButton.setVisibility(View.VISIBLE);
      rentButton.setVisibility(View.VISIBLE);
    } else if (propertyType.contains(16) &&
               propertyType.contains(32) &&
               propertyType.contains(1024) &&
               propertyType.contains(2048) &&
               propertyType.contains(256) &&
               propertyType.contains(512) &&
               propertyType.contains(8192) &&
               propertyType.contains(4096) &&
               propertyType.contains(64) &&
               propertyType.contains(16384)) {
      // All ten commercial codes present is shown as commercial with "any commercial" checked.
      commercialButton.check();
      anyCommercialButton.check();
    } else if (propertyType.contains(2) &&
               propertyType.contains(1) &&
               propertyType.contains(4) &&
               propertyType.contains(8)) {
      // All four residential codes present is shown as residential with "any residential",
      // whatever else the list holds besides commercial codes.
      residentialButton.check();
      checkAllButton.check();
    } else if (!propertyType.contains(16) &&
               !propertyType.contains(32) &&
               !propertyType.contains(1024) &&
               !propertyType.contains(2048) &&
               !propertyType.contains(256) &&
               !propertyType.contains(512) &&
               !propertyType.contains(8192) &&
               !propertyType.contains(4096) &&
               !propertyType.contains(64) &&
               !propertyType.contains(16384)) {
      // No commercial code at all. If none of the four residential codes is present either, for
      // example a list holding only 128, "any residential" is used.
      if (!propertyType.contains(2) &&
          !propertyType.contains(1) &&
          !propertyType.contains(4) &&
          !propertyType.contains(8)) {
        residentialButton.check();
        checkAllButton.check();
      } else {
        // Otherwise each residential button mirrors its code. For example, [4, 8] checks condo and
        // apartment and unchecks house and townhouse.
        residentialButton.check();
        if (propertyType.contains(1)) {
          townHouseButton.check();
        } else {
          townHouseButton.uncheck();
        }
        if (propertyType.contains(2)) {
          houseButton.check();
        } else {
          houseButton.uncheck();
        }
        if (propertyType.contains(8)) {
          apartButton.check();
        } else {
          apartButton.uncheck();
        }
        if (propertyType.contains(4)) {
          condoButton.check();
        } else {
          condoButton.uncheck();
        }
      }
    } else { // commercial types checked individually
      // A mix that failed every earlier rule lands here. For example, [16, 2] checks commercial
      // and only the shophouse button.
      commercialButton.check();
      if (propertyType.contains(16)) {
        shophouseButton.check();
      } else {
        shophouseButton.uncheck();
      }
      if (propertyType.contains(32)) {
        officeButton.check();
      } else {
        officeButton.uncheck();
      }
      if (propertyType.contains(1024)) {
        factoryButton.check();
      } else {
        factoryButton.uncheck();
      }
      if (propertyType.contains(2048)) {
        warehouseButton.check();
      } else {
        warehouseButton.uncheck();
      }
      if (propertyType.contains(256)) {
        retailButton.check();
      } else {
        retailButton.uncheck();
      }
      if (propertyType.contains(512)) {
        businessButton.check();
      } else {
        businessButton.uncheck();
      }
      if (propertyType.contains(8192)) {
        hotelButton.check();
      } else {
        hotelButton.uncheck();
      }
      if (propertyType.contains(4096)) {
        commercialBuildingButton.check();
      } else {
        commercialBuildingButton.uncheck();
      }
      if (propertyType.contains(64)) {
        landButton.check();
      } else {
        landButton.uncheck();
      }
      if (propertyType.contains(16384)) {
        otherButton.check();
      } else {
        otherButton.uncheck();
      }
    }
  }

  /**
   * Map lookup by pin index; null when the index is not a key.
   */
  public Double getAreaByIndex(int index) {
    return INDEX_TO_LIVING_AREA.get(index);
  }

  public void setMinArea(Double minArea) {
    // A null argument, such as from an index missing in the table, falls back to the smallest
    // table area.
    this.minArea = minArea == null ? INDEX_TO_LIVING_AREA.get(0) : minArea;
  }

  public void setMaxArea(Double maxArea) {
    // A null argument falls back to the tenth table entry, the largest area the bar offers.
    this.maxArea = maxArea == null ? INDEX_TO_LIVING_AREA.get(9) : maxArea;
  }

  /**
   * Null when the index is not a key of the rent table; setMinPrice and setMaxPrice turn that null
   * into a table end.
   */
  public Integer getRentPriceByIndex(int index) {
    return INDEX_TO_RENT_PRICE.get(index);
  }

  public Integer getSalePriceByIndex(int index) {
    return INDEX_TO_SALE_PRICE.get(index);
  }

  /**
   * Reverse lookup that needs an exact match. A typed custom price that is not a table entry gives
   * null.
   */
  public Integer getIndexByRentPrice(int price) {
    return INDEX_TO_RENT_PRICE.inverse().get(price);
  }

  public Integer getIndexBySalePrice(int price) {
    return INDEX_TO_SALE_PRICE.inverse().get(price);
  }

  /**
   * Doubles are compared by exact equality, so an area such as 45.5 that is not in the table
   * yields null, and updateUI then uses index 0.
   */
  public Integer getIndexByArea(Double area) {
    return INDEX_TO_LIVING_AREA.inverse().get(area);
  }

  public void setMinPrice(Integer minPrice) {
    // A null argument falls back to the first entry of the rent table when the contract is 2, and
    // of the sale table otherwise.
    this.minPrice =
        (minPrice == null ? (propertyContract == 2 ?
                             INDEX_TO_RENT_PRICE.get(0) : INDEX_TO_SALE_PRICE.get(0)) : minPrice);
  }

  public void setMaxPrice(Integer maxPrice) {
    // The null fallbacks are index 9 for rent and 14 for sale, the same right-pin positions
    // onResetClick uses for the two bars.
    this.maxPrice =
        (maxPrice == null ? (propertyContract == 2 ?
                             INDEX_TO_RENT_PRICE.get(9) : INDEX_TO_SALE_PRICE.get(14)) : maxPrice);
  }

  public String getAreaString(Double area) {
    // Values at or below the threshold print the default minimum text instead of a number.
    if (area <= INDEX_TO_RENT_PRICE.get(0)) {
      return getResources().getString(R.string.default_min_area);
    } else {
      // "#.##" keeps up to two decimals and drops trailing zeros: 45.5 prints "45.5" and 30.0
      // prints "30", each followed by the sqm string and "+".
      DecimalFormat df = new DecimalFormat("#.##");
      return df.format(area).concat(getResources().getString(R.string.sqm) + "+");
    }
  }

  public void loadFilters() {
    // The request completes asynchronously. GetCachedSearchCriteriaCallback then fills the fields
    // and calls updateUI.
    RequestFactory.with(getOfflineManager()).getCachedSearchCriteria(
        new GetCachedSearchCriteriaCallback()); // get cached search criteria
  }

  protected void updateUI() {
    // The flag stays true until the end of this method, so type-list guards in the listeners
    // ignore the button changes made here.
    updating = true;

    // performClick below can run the contract button's listener, which reloads both price bounds
    // from the bar pins. The loaded values are kept aside and put back afterwards.
    Long tempMin = minPrice;
    Long tempMax = maxPrice;

    if (propertyContract == 2) {
      // Both contract buttons are hidden while the state is applied and shown again at the end of
      // the method.
      rentButton.setVisibility(View.INVISIBLE);
      saleButton.setVisibility(View.INVISIBLE);
      saleRangeBar.setVisibility(View.GONE);
      rentRangeBar.setVisibility(View.VISIBLE);
      rentButton.performClick();
    } else if (propertyContract == 1) {
      rentButton.setVisibility(View.INVISIBLE);
      saleButton.setVisibility(View.INVISIBLE);
      rentRangeBar.setVisibility(View.GONE);
      saleRangeBar.setVisibility(View.VISIBLE);
      saleButton.performClick();
    }

    minPrice = tempMin;
    maxPrice = tempMax;

    // Moves the pins to the table entries nearest the restored prices while the labels show the
    // exact values.
    updatePriceRangeBar();

    // An area that is not an exact table entry puts both area pins at index 0.
    Integer minAreaForUpdate = getIndexByArea(minArea);
    livingAreaRangeBar.setRangePinsByIndices(minAreaForUpdate == null ? 0 : minAreaForUpdate,
                                             minAreaForUpdate == null ? 0 : minAreaForUpdate);

    areaTextView.setText(getAreaString(minArea));
    minAreaTextView.setText(getAreaString(minArea));

    minimumBedRooms.updateTextFromState(minBedrooms);
    minimumBathRoom.updateTextFromState(minBaths);

    // indexOfValue returns -1 for a sorting order not in the table. In that case the default
    // sorting order resource picks the page instead.
    if (POSITION_TO_SORTING_ORDER.indexOfValue(sortingOrder) >= 0) {
      adapter.setCurrentItemPosition(POSITION_TO_SORTING_ORDER.indexOfValue(sortingOrder));
      sortingPager.setCurrentItem(POSITION_TO_SORTING_ORDER.indexOfValue(sortingOrder), true);
      // The adapter is refreshed after its current position is set so that the label colours match
      // the selected page.
      adapter.notifyDataSetChanged();
      sortingPager.destroyDrawingCache();
    } else {
      adapter
          .setCurrentItemPosition(POSITION_TO_SORTING_ORDER.indexOfValue(getResources().getInteger(R.integer.default_sorting_order)));
      sortingPager.setCurrentItem(POSITION_TO_SORTING_ORDER.indexOfValue(getResources().getInteger(R.integer.default_sorting_order)), true);
      adapter.notifyDataSetChanged();
      sortingPager.destroyDrawingCache();
    }

    // Runs last, after the contract and price state is applied, because it checks buttons whose
    // listeners edit propertyType.
    updatePropertyType();

    allItemLayout.setVisibility(View.VISIBLE);
    scrollView.setVisibility(View.VISIBLE);
    saleButton.setVisibility(View.VISIBLE);
    rentButton.setVisibility(View.VISIBLE);
    updating = false;
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_main_filter, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    boolean result;
    final int id = item.getItemId();

    if (android.R.id.home == id) {
      // Leaving with the up button tells the app controller not to reload, unlike a successful
      // save, which sets it to true.
      RenmeVexApplication.getAppController().setShouldLoad(false);
      onBackPressed();
      result = true;
    } else if (R.id.menu_item_reset == id) {
      // Reset both applies defaults and saves them at once; the result still comes from the
      // superclass.
      onResetClick();
      result = super.onOptionsItemSelected(item);
    } else {
      result = super.onOptionsItemSelected(item);
    }

    return result;
  }

  public String getRentPriceString(long price) {
    // Prices at or above the tenth rent table entry print the default maximum text. Below that,
    // for example, 25000 is grouped as "25,000" in the default locale, and negatives print as 0.
    if (price >= INDEX_TO_RENT_PRICE.get(9)) {
      return getResources().getString(R.string.default_max_price);
    } else {
      return getString(R.string.price_thb, String.format("%,d", Math.max(price, 0)));
    }
  }

  public String getSalePriceString(long price) {
    // Same as the rent version, but the open-ended cap is the fifteenth sale table entry.
    if (price >= INDEX_TO_SALE_PRICE.get(14)) {
      return getResources().getString(R.string.default_max_price);
    } else {
      return getString(R.string.price_thb, String.format("%,d", Math.max(price, 0)));
    }
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    // The exit animation is set after super.onBackPressed() so that it applies to the closing
    // activity.
    overridePendingTransition(0, R.anim.swipe_back_left);
  }

  public void onResetClick() {
    // Resets the category to residential with "any", resets both room pickers, switches to rent
    // and selects the default sort. It then moves every bar back to its full range before saving.
    residentialButton.check();
    checkAllButton.check();
    minBedrooms = minimumBedRooms.resetRoom();
    minBaths = minimumBathRoom.resetRoom();
    rentButton.performClick();
    sortingPager.setCurrentItem(POSITION_TO_SORTING_ORDER.indexOfValue(getResources().getInteger(R.integer.default_sorting_order)));
    // Indices 0 to 14 and 0 to 9 are the ends of the sale and rent tables, matching the null
    // fallbacks in setMaxPrice.
    saleRangeBar.setRangePinsByIndices(0, 14);
    rentRangeBar.setRangePinsByIndices(0, 9);
    livingAreaRangeBar.setRangePinsByIndices(0, 0);
    // A reset saves immediately, and its success callback closes the screen just like a search
    // does.
    updateFilters(true);
  }

  @OnClick(R.id.search_button) public void onSearchButtonClicked() {
    updateFilters(false);
  }

  private void updateFilters(boolean isReset) {
    // The room pickers change without updating the fields, so their values are read again just
    // before saving.
    minBedrooms = minimumBedRooms.getValue();
    minBaths = minimumBathRoom.getValue();
    // A reset marks the listing as not filtered, and a search marks it as filtered.
    RenmeVexApplication.getAppController().setIsPropertyListingFiltered(!isReset);
    // Writes the current field values to the cache. CacheSearchCriteriaCallback reports the result
    // and closes the screen on success.
    RequestFactory.with(getOfflineManager()).saveSearchCriteriaCache(null, null, propertyContract, propertyType, minPrice, maxPrice,
                                                                     minBedrooms, minBaths, minArea, null, sortingOrder,
                                                                     new CacheSearchCriteriaCallback());
    // The category stays empty when neither category button is checked.
    String category = "";
    if (residentialButton.isChecked()) {
      category = "Residential";
    } else if (commercialButton.isChecked()) {
      category = "Commercial";
    }
    Analytics.logSearchCriteria(minBedrooms, maxPrice, propertyContract, category, minPrice, minArea);
  }

  protected void checkAnyIfEmpty() {
    // Skipped during updateUI, because updatePropertyType unchecks individual buttons on purpose
    // and must not trigger "any".
    if (!updating) {
      // Checks "any residential" only when no residential type and not "any" itself is checked, so
      // the residential group never ends up with nothing selected.
      if (!condoButton.isChecked() && !apartButton.isChecked() && !houseButton.isChecked() && !townHouseButton.isChecked() &&
          !checkAllButton.isChecked()) {
        checkAllButton.check();
      }
    }
  }

  private void checkAnyCommercialTypeIfEmpty() {
    // Commercial counterpart: when the last individual commercial type is turned off, "any
    // commercial" is checked.
    if (!shophouseButton.isChecked() && !officeButton.isChecked() && !factoryButton.isChecked() && !warehouseButton.isChecked() &&
        !retailButton.isChecked() && !businessButton.isChecked() && !hotelButton.isChecked() && !commercialBuildingButton.isChecked() &&
        !landButton.isChecked() && !otherButton.isChecked()) {
      anyCommercialButton.check();
    }
  }

  @Override protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Room values are refreshed from the widgets first, for the same reason as in updateFilters.
    minBedrooms = minimumBedRooms.getValue();
    minBaths = minimumBathRoom.getValue();
    // These keys must match the ones read in onCreate's restore branch.
    outState.putInt("minBedrooms", minBedrooms);
    outState.putInt("sortingOrder", sortingOrder);
    outState.putInt("propertyContract", propertyContract);
    outState.putLong("minPrice", minPrice);
    outState.putLong("maxPrice", maxPrice);
    outState.putInt("minBaths", minBaths);
    outState.putDouble("minArea", minArea);
    outState.putDouble("maxArea", maxArea);
    outState.putIntegerArrayList("propertyType", propertyType);
  }

  private void openPriceInput() {
    LayoutInflater inflater = getLayoutInflater();
    // The dialog is prefilled with the current bounds, which may be exact custom values rather
    // than table entries.
    View customView = inflater.inflate(R.layout.dialog_price_range, null);
    final CurrencyEditText minInput = (CurrencyEditText) customView.findViewById(R.id.min_price);
    final CurrencyEditText maxInput = (CurrencyEditText) customView.findViewById(R.id.max_price);

    // set initial data
    maxInput.setText(String.valueOf(maxPrice));
    minInput.setText(String.valueOf(minPrice));

    new AlertDialog.Builder(this).setView(customView).setTitle(R.string.price_range)
        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            // Both values are taken from the fields only on OK; cancel leaves every field
            // unchanged.
            minPrice = minInput.getPrice();
            maxPrice = maxInput.getPrice();

            // An inverted range is closed up to the minimum. For example, min 50000 and max 20000
            // become 50000 and 50000.
            if (minPrice > maxPrice) {
              maxPrice = minPrice;
            }

            // The pins snap to the nearest table entries while the labels keep the typed numbers.
            updatePriceRangeBar();
          }
        }).setNegativeButton(android.R.string.cancel, null).show();
  }

  private void updatePriceRangeBar() {
    // Moving the pins can run the bar listener, which replaces both prices with table values.
    // Saving and restoring them keeps the exact amounts.
    Long tempMin = minPrice;
    Long tempMax = maxPrice;

    if (propertyContract == 2) {
      // The contract decides which bar is moved; the hidden bar keeps its old pins.
      rentRangeBar.setRangePinsByIndices(findClosestIndex(INDEX_TO_RENT_PRICE, minPrice), findClosestIndex(INDEX_TO_RENT_PRICE, maxPrice));
    } else {
      saleRangeBar.setRangePinsByIndices(findClosestIndex(INDEX_TO_SALE_PRICE, minPrice), findClosestIndex(INDEX_TO_SALE_PRICE, maxPrice));
    }

    minPrice = tempMin;
    maxPrice = tempMax;

    // Labels are written after the restore so that they show the exact prices, not the snapped
    // table values.
    if (propertyContract == 2) {
      minPriceTextView.setText(getRentPriceString(minPrice));
      maxPriceTextView.setText(getRentPriceString(maxPrice));
    } else {
      minPriceTextView.setText(getSalePriceString(minPrice));
      maxPriceTextView.setText(getSalePriceString(maxPrice));
    }
  }

  /**
   * Linear scan for the key whose value is nearest. For example, with entries 0→0, 1→5000 and
   * 2→10000 and a value of 7000, the differences are 7000, 2000 and 3000, so index 1 is returned.
   * An empty map returns 0.
   */
  private static Integer findClosestIndex(Map<Integer, Integer> indexToPriceMap, Long value) {
    Integer closestIndex = 0;
    // Starting at Long.MAX_VALUE guarantees that the first entry always becomes the initial
    // candidate.
    Long closestValueDiff = Long.MAX_VALUE;

    for (Integer currentIndex : indexToPriceMap.keySet()) {
      Integer currentValue = indexToPriceMap.get(currentIndex);
      // The subtraction is done in long, so large sale prices do not overflow int.
      Long currentValueDiff = Math.abs(value - currentValue);
      // The strict comparison keeps the first of two equally close entries in the map's iteration
      // order.
      if (currentValueDiff < closestValueDiff) {
        closestIndex = currentIndex;
        closestValueDiff = currentValueDiff;
      }
    }

    return closestIndex;
  }

  private final class CacheSearchCriteriaCallback implements RequestCallback<SearchCriteriaQuery> {
    @Override public void onProgress(boolean isCompleted) {

    }

    /**
     * A successful save shows a toast, flags the controller to reload with updated filters, and
     * closes the screen with RESULT_OK.
     */
    @Override public void onSuccess(SearchCriteriaQuery response) {

      Toast.makeText(getApplicationContext(), getString(R.string.filters_updated), Toast.LENGTH_SHORT).show();
      RenmeVexApplication.getAppController().setShouldLoad(true);
      RenmeVexApplication.getAppController().setIsMainFilterUpdated(true);
      setResult(RESULT_OK);
      onBackPressed();
    }

    /**
     * On failure the screen stays open with its current selections, so the user can try again.
     */
    @Override public void onError(Throwable throwable) {
      Toast.makeText(getApplicationContext(), getString(R.string.error_has_occurred_try_again), Toast.LENGTH_SHORT).show();
    }
  }

  private final class GetCachedSearchCriteriaCallback implements RequestCallback<SearchCriteriaQuery> {
    @Override public void onProgress(boolean isCompleted) {

    }

    /**
     * Copies every cached criterion into the fields before updateUI pushes them into the views.
     */
    @Override public void onSuccess(SearchCriteriaQuery response) {
      minBaths = response.getMinBaths();
      minPrice = response.getMinPrice();
      maxPrice = response.getMaxPrice();
      sortingOrder = response.getSortingOrder();
      minBedrooms = response.getMinRooms();
      propertyContract = response.getContractType();
      // The cached list is copied so that later add and remove calls from the buttons change only
      // this activity's list.
      propertyType = new ArrayList<>(response.getPropertyTypes());
      // Only the minimum area comes from the cache; maxArea keeps its current value.
      minArea = response.getLivingArea();

      // The overlay is hidden only after updateUI has set every view.
      updateUI();
      loadingLayout.setVisibility(View.GONE);
    }

    @Override public void onError(Throwable throwable) {
      // On error the overlay is removed and the fields keep their initial defaults, since updateUI
      // is not called.
      loadingLayout.setVisibility(View.GONE);
      Toast.makeText(getApplicationContext(), getString(R.string.error_has_occurred), Toast.LENGTH_SHORT).show();
    }
  }
}
