/*
 * Shows one property's details as a page inside the pager of the property detail activity.
 * onCreateView binds the layout, reads the page position from the arguments and a provisional
 * title from the activity intent, and wires scroll callbacks that report to the inherited scroll
 * listener and move the image pager for a parallax effect. onStart copies the activity's
 * PropertyDetail into the Optional field and calls updateUI, which fills the cards: lite map,
 * expenses, prices, badges, description, room counts, amenities grid, image viewer and agent card.
 * The click and menu handlers read that stored field rather than the argument. onResume installs a
 * layout listener that pads the bottom empty view up to a minimum content height.
 */
package co.renmevex.android.pro.fragment;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.renmevex.android.pro.R;
import co.renmevex.android.pro.account.AuthTokenManager;
import co.renmevex.android.pro.adapter.PropertyDetailPagerAdapter;
import co.renmevex.android.pro.analytics.Analytics;
import co.renmevex.android.pro.app.RenmeVexApplication;
import co.renmevex.android.pro.app.PropertyDetailActivity;
import co.renmevex.android.pro.core.dto.fys.v1.Agency;
import co.renmevex.android.pro.core.dto.fys.v1.Amenity;
import co.renmevex.android.pro.core.dto.fys.v1.Image;
import co.renmevex.android.pro.core.dto.fys.v1.MapCoordinates;
import co.renmevex.android.pro.core.dto.fys.v1.Property;
import co.renmevex.android.pro.core.dto.fys.v1.PropertyDetail;
import co.renmevex.android.pro.core.dto.fys.v1.Representant;
import co.renmevex.android.pro.fragment.dialog.AmenitiesDialogFragment;
import co.renmevex.android.pro.fragment.dialog.Dialogs;
import co.renmevex.android.pro.intent.HomeIntent;
import co.renmevex.android.pro.intent.PropertyDetailIntent;
import co.renmevex.android.pro.intent.StreetViewIntent;
import co.renmevex.android.pro.request.RequestCallback;
import co.renmevex.android.pro.request.RequestFactory;
import co.renmevex.android.pro.util.ColorCompat;
import co.renmevex.android.pro.util.DateUtil;
import co.renmevex.android.pro.util.Logger;
import co.renmevex.android.pro.util.ResHelper;
import co.renmevex.android.pro.util.ViewHelper;
import co.renmevex.android.pro.view.OnPageChangeListener;
import co.renmevex.android.pro.widget.ExpandableTextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.common.base.Function;
import com.google.common.base.Optional;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;

import java.text.NumberFormat;
import java.util.Collections;
import java.util.List;

/**
 * Relies on inherited members: title, scrollListener and authTokenManager, plus
 * getAuthTokenManager and getSpiceManager. The title written in onCreateView and updateUI is the
 * one the scroll callbacks pass on.
 */
public class PropertyDetailFragment extends ScrollFragment {

    public static final String TAG = PropertyDetailFragment.class.getSimpleName();

    /**
     * Argument key for this page's index in the pager. onCreateView reads it and the scroll
     * callback passes it to the scroll listener.
     */
    public static final String EXTRA_PAGE_POSITION = "co.renmevex.intent.extra.page.position";
    /**
     * Argument key for a boolean that hides fakeView in updateUI when true. It is read only when
     * the position key is also present, and newInstance does not set it, so there getBoolean falls
     * back to false.
     */
    public static final String EXTRA_ONE_PAGE = "co.renmevex.intent.extra.one.page";

    @BindView(R.id.property_detail_scroll_view)
    ObservableScrollView scrollView;

    @BindView(R.id.property_detail_map_layout)
    FrameLayout mapFrameLayout;

    @BindView(R.id.map_card)
    CardView mapCard;

    @BindView(R.id.property_detail_location_textview)
    TextView location;

    @BindView(R.id.property_detail_sale_price_layout)
    LinearLayout saleLayout;

    @BindView(R.id.property_detail_sale_price_value)
    TextView salePriceValue;

    @BindView(R.id.property_detail_sale_price_currency)
    TextView salePriceCurrency;

    @BindView(R.id.property_detail_rent_price_layout)
    LinearLayout rentLayout;

    @BindView(R.id.property_detail_rent_price_value)
    TextView rentPriceValue;

    @BindView(R.id.property_detail_rent_price_currency)
    TextView rentPriceCurrency;

    /**
     * Hidden when isOnePage is true, shown otherwise.
     */
    @BindView(R.id.fake_view)
    View fakeView;

    @BindView(R.id.property_detail_title_textview)
    TextView propertyTitle;

    @BindView(R.id.property_state_textview)
    TextView propertyStateTextView;

    @BindView(R.id.newTextView)
    TextView newTextView;

    @BindView(R.id.coBrokeTextView)
    TextView coBrokeTextView;

    @BindView(R.id.exclusiveTextView)
    TextView exclusiveTextView;

    @BindView(R.id.property_detail_last_modified_textview)
    TextView lastModified;

    @BindView(R.id.property_detail_id_textview)
    TextView propertyIdTextView;

    @BindView(R.id.property_detail_location_box)
    RelativeLayout locationBox;

    @BindView(R.id.property_detail_type_textview)
    TextView propertyType;

    @BindView(R.id.card_image_viewer)
    LinearLayout cardImageViewer;

    /**
     * Bottom spacer whose height setEmptyViewHeight adjusts so the content reaches a minimum
     * height.
     */
    @BindView(R.id.empty_view)
    View emptyView;

    @BindView(R.id.property_detail_description_card)
    CardView descriptionCard;

    @BindView(R.id.property_detail_description_expandable_textview)
    ExpandableTextView expandableTextView;

    @BindView(R.id.property_detail_size_layout)
    LinearLayout sizeLayout;

    @BindView(R.id.property_detail_living_area_textview)
    TextView livingArea;

    @BindView(R.id.property_detail_bedrooms_layout)
    LinearLayout bedLayout;

    @BindView(R.id.property_detail_bedrooms_textview)
    TextView bedrooms;

    @BindView(R.id.property_detail_bathrooms_layout)
    LinearLayout bathLayout;

    @BindView(R.id.property_detail_bathrooms_textview)
    TextView bathrooms;

    @BindView(R.id.property_detail_parking_layout)
    LinearLayout parkingLayout;

    @BindView(R.id.property_detail_parking_textview)
    TextView parkingLots;

    @BindView(R.id.agent_card_call_button)
    TextView agentCall;

    @BindView(R.id.agent_card_layout)
    CardView agentCard;

    @BindView(R.id.agent_card_agent_photo)
    ImageView agentPhoto;

    @BindView(R.id.agent_card_agent_name)
    TextView agentName;

    @BindView(R.id.agent_card_agent_email)
    TextView agentEmail;

    @BindView(R.id.agent_card_agency_name)
    TextView agentAgency;

    @BindView(R.id.property_detail_amenities_card)
    CardView amenitiesCard;

    @BindView(R.id.more_amenities)
    LinearLayout moreAmenities;

    @BindView(R.id.property_expenses_card)
    CardView expensesCard;

    @BindView(R.id.property_common_fee_price)
    TextView commonFeePrice;

    @BindView(R.id.property_common_fee_currency)
    TextView commonFeeCurrency;

    @BindView(R.id.property_price_per_sqm_price)
    TextView pricePerSqmPrice;

    @BindView(R.id.property_price_per_sqm_currency)
    TextView pricePerSqmCurrency;

    @BindView(R.id.property_sinking_fund_price)
    TextView sinkingFundPrice;

    @BindView(R.id.property_sinking_fund_currency)
    TextView sinkingFundCurrency;

    @BindView(R.id.property_layout_common_fee)
    LinearLayout commonFeeLayout;

    @BindView(R.id.property_layout_ownership)
    LinearLayout ownershipLayout;

    @BindView(R.id.property_layout_sinking_fund)
    LinearLayout sinkingFundLayout;

    @BindView(R.id.property_layout_price_per_sqm)
    LinearLayout pricePerSqmLayout;

    @BindView(R.id.property_ownership_text)
    TextView ownership;

    /**
     * Values of pd.getCategory() that get a category label in the type line. Any other value adds
     * no label.
     */
    private static final int RESIDENTIAL = 1;
    private static final int COMMERCIAL = 2;

    private Unbinder unbinder;

    /**
     * Absent until onStart stores the activity's detail. Sharing, street view, directions and the
     * image page log check isPresent before use.
     */
    protected Optional<PropertyDetail> propertyDetail = Optional.absent();

    private ImageViewerFragment imageViewer;
    /**
     * Stays false unless the arguments carry both the position and the one-page keys.
     */
    private boolean isOnePage = false;
    private int pagePosition;

    /**
     * Starts as an empty list, so showAmenities hides the card until updateUI replaces the list
     * with the detail's amenities.
     */
    private List<Amenity> amenities = Collections.emptyList();

    /**
     * Kept so the next setEmptyViewHeight can remove the listener it added before installing a new
     * one.
     */
    private View.OnLayoutChangeListener emptyViewListener;

    /**
     * Used with Lists.transform in updateUI, which gives a lazy view, so the function runs on each
     * element access. A null image maps to a null URL.
     */
    private static final Function<Image, String> PHOTO_TO_URL = new Function<Image, String>() {
        @Nullable
        @Override
        public String apply(@Nullable Image image) {
            return image == null ? null : image.getPhotoUrl();
        }
    };

    private static final Function<Image, String> PHOTO_TO_TITLE = new Function<Image, String>() {
        @Nullable
        @Override
        public String apply(@Nullable Image image) {
            return image == null ? null : image.getTitle();
        }
    };

    private static final Function<Image, String> PHOTO_TO_DESCRIPTION = new Function<Image, String>() {
        @Nullable
        @Override
        public String apply(@Nullable Image image) {
            return image == null ? null : image.getDescription();
        }
    };

    public List<Amenity> getAmenities() {
        return amenities;
    }

    /**
     * Stores only the page position. The one-page flag is left out, so isOnePage ends up false for
     * fragments made here.
     */
    public static PropertyDetailFragment newInstance(int position) {
        PropertyDetailFragment fragmentPropertyDetail = new PropertyDetailFragment();
        Bundle args = new Bundle();

        args.putInt(EXTRA_PAGE_POSITION, position);

        fragmentPropertyDetail.setArguments(args);
        return fragmentPropertyDetail;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_property_detail, container, false);

        // Must run before any bound field is used. The returned unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        // Needed so onOptionsItemSelected receives the home and share items.
        setHasOptionsMenu(true);

        final Bundle bundle = getArguments();
        Intent intent = getActivity().getIntent();

        // Without these arguments pagePosition stays 0 and isOnePage stays false.
        if (bundle != null && bundle.containsKey(EXTRA_PAGE_POSITION)) {
            pagePosition = bundle.getInt(EXTRA_PAGE_POSITION);
            isOnePage = bundle.getBoolean(EXTRA_ONE_PAGE);
        }

        // Turns off overscroll effects on devices at API level 15 or lower.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH
                || Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }

        // The scroll view does not restore its own scroll position from saved state. Its offset
        // changes only through user scrolling and scrollVerticallyTo.
        scrollView.setSaveEnabled(false);

        // The image viewer is a child fragment declared in the layout. The listener only logs the
        // photo URL of the selected page.
        imageViewer = (ImageViewerFragment) getChildFragmentManager().findFragmentById(R.id.fragment_image_viewer);
        imageViewer.setOnPageChangeListener(mOnImagePageChangeListener);

        // set property title from previous activity
        title =  intent.getStringExtra(PropertyDetailIntent.EXTRA_TITLE);
        // The intent title may be missing. In that case the title view keeps its layout text until
        // updateUI sets the detail's title.
        if(title != null) {
            propertyTitle.setText(title);
        }

        // The image pager moves down by half the scroll offset, so it scrolls at half speed. With
        // integer division, scrollY 301 gives a translation of 150.
        final View parallaxView = cardImageViewer.findViewById(R.id.fragment_image_pager);
        scrollView.setScrollViewCallbacks(new ObservableScrollViewCallbacks() {
            @Override
            public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
                // Reports every scroll with this page's index and current title, so the listener
                // can act for the visible page.
                scrollListener.onScroll(scrollY, pagePosition, title);
                parallaxView.setTranslationY(scrollY / 2);
            }

            @Override
            public void onDownMotionEvent() {
                scrollListener.onDown();
            }

            @Override
            public void onUpOrCancelMotionEvent(ScrollState scrollState) {
                scrollListener.onUp();
            }
        });

        return view;
    }

    @Override
    public void onStart() {
        // Stores the detail in the Optional before updateUI, because the click handlers read the
        // field. The activity is cast to PropertyDetailActivity, so the fragment only works inside
        // that activity.
        super.onStart();

        if(getActivity() != null) {
            PropertyDetail pd = ((PropertyDetailActivity) getActivity()).getPropertyDetail();
            propertyDetail = Optional.fromNullable(pd);
            updateUI(pd);
        }
    }

    /**
     * Does nothing when no detail is stored, when the user is signed out, or when the account has
     * no agency. Otherwise it fetches the first agency asynchronously, and AgencyRetrievalCallback
     * finishes the share.
     */
    protected void sharePropertyDetail() {
        if (propertyDetail.isPresent()) {
            AuthTokenManager auth = getAuthTokenManager();
            // Only the first agency of a signed-in account is used. When the user is signed out or
            // has no agency, nothing happens; a failed request says so in a toast.
            if(auth.isLoggedIn() && !auth.getAccount().getAgencies().isEmpty()) {
                String agencyId = auth.getAccount().getAgencies().get(0);
                RequestFactory.with(getSpiceManager()).getAgency(agencyId, new AgencyRetrievalCallback());
            }
        }
    }

    /**
     * The selected position is used as an index into the detail's image list, which is the same
     * list the viewer's URLs come from in updateUI.
     */
    private final OnPageChangeListener mOnImagePageChangeListener = new OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            if (propertyDetail.isPresent()) {
                PropertyDetail pd = propertyDetail.get();
                Logger.i(TAG, "Viewing: " + pd.getImages().get(position).getPhotoUrl());
            }
        }
    };

    /**
     * On success the fetched agency goes to the activity's sharePropertyDetail. On failure a short
     * toast appears. Progress updates are ignored.
     */
    private final class AgencyRetrievalCallback implements RequestCallback<Agency> {
        @Override
        public void onProgress(boolean isCompleted) {
        }

        @Override
        public void onSuccess(Agency response) {
            ((PropertyDetailActivity) getActivity()).sharePropertyDetail(response);
        }

        @Override
        public void onError(Throwable throwable) {
            Toast.makeText(getActivity(), getString(R.string.error_has_occurred_try_again), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * With a stored detail, this saves the coordinates and a bounds flag in the application
     * controller before opening the home screen on the map properties tag. Without one, it still
     * opens that screen with lat and lng at 0 and leaves the controller unchanged.
     */
    @OnClick(R.id.property_detail_map_layout)
    public void goToMap() {
        double lat = 0;
        double lng = 0;

        if (propertyDetail.isPresent()) {
            PropertyDetail pd = propertyDetail.get();
            MapCoordinates coordinates = pd.getLocation().getMapCoordinates();
            lat = coordinates.getLatitude();
            lng = coordinates.getLongitude();

            RenmeVexApplication.getAppController().setHasBounds(true);
            RenmeVexApplication.getAppController().setLatLngFromImageView(new LatLng(lat, lng));
        }
        startActivity(new HomeIntent(getActivity(), MapPropertiesFragment.TAG, lat, lng));

    }

    /**
     * Opens street view at the property's coordinates, with the property title passed along.
     */
    @OnClick(R.id.property_detail_location_box)
    public void onStreetViewClick() {
        if (propertyDetail.isPresent()) {
            StreetViewIntent intent = new StreetViewIntent(getActivity(), propertyDetail.get().getTitle(), propertyDetail.get().getLocation().getMapCoordinates().getLatitude(), propertyDetail.get().getLocation().getMapCoordinates().getLongitude());
            startActivity(intent);
        }
    }

    /**
     * Builds a maps directions URL whose destination is lat,lng, for example 13.75,100.5.
     * setClassName targets the Maps app explicitly, so if that app is missing startActivity throws
     * ActivityNotFoundException and the toast is shown instead.
     */
    @OnClick(R.id.directionLinearLayout)
    public void onDirectionsClick() {
        double lat;
        double lng;

        if (propertyDetail.isPresent()) {

            try {
                PropertyDetail pd = propertyDetail.get();

                MapCoordinates coordinates = pd.getLocation().getMapCoordinates();
                lat = coordinates.getLatitude();
                lng = coordinates.getLongitude();

                String url = "http://maps.google.com/maps?f=d&daddr=" + lat + "," + lng;

                Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                        Uri.parse(url));
                intent.setClassName("com.google.android.apps.maps",
                        "com.google.android.maps.MapsActivity");
                startActivity(intent);
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(getActivity(), "Please install Google Map to use this feature", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Works out how many amenities fit in a row as (screen width − 2 × margin) / text size, then
     * uses one to three rows. Example: width 1080, margin 48, size 300 gives 984 / 300 = 3 per
     * row. Seven amenities exceed 3 and 6, so three rows give 9 slots, the "more" link is hidden,
     * and two slots hold the empty string. Ten amenities exceed those 9 slots, so the link is
     * shown.
     */
    public void showAmenities() {
        if (amenities.isEmpty()) {
            amenitiesCard.setVisibility(View.GONE);
        } else {
            int screenWidth = (int) ResHelper.getDisplayWidthInPixel(getActivity());
            int margin = (int) getResources().getDimension(R.dimen.material_right_margin);
            int textSize = (int) getResources().getDimension(R.dimen.amenities_text_size);

            int maxNumberAmenitiesPerLine = (screenWidth - (margin * 2)) / textSize;
            int maxLines;

            if (maxNumberAmenitiesPerLine >= amenities.size()) {
                maxLines = 1;
            } else if (maxNumberAmenitiesPerLine * 2 >= amenities.size()) {
                maxLines = 2;
            } else {
                maxLines = 3;
            }

            if (maxLines * maxNumberAmenitiesPerLine < amenities.size()) {
                moreAmenities.setVisibility(View.VISIBLE);
                moreAmenities.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Dialogs.show(getActivity(), AmenitiesDialogFragment.newInstance(amenities));
                    }
                });
            } else {
                moreAmenities.setVisibility(View.GONE);
            }

            LayoutInflater layoutInflater = (LayoutInflater) getActivity().
                    getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Requires the fragment's view to exist. Clearing the container first stops repeated
            // updateUI calls from stacking duplicate rows.
            ViewGroup insertPoint = (ViewGroup) getView().findViewById(R.id.property_detail_amenities_container);
            insertPoint.removeAllViews();

            for (int i = 0; i < maxLines; i++) {
                LinearLayout layout = (LinearLayout) layoutInflater.inflate(R.layout.amenities_layout, insertPoint, false);

                for (int j = 0; j < maxNumberAmenitiesPerLine; j++) {
                    int position = i * maxNumberAmenitiesPerLine + j;
                    View view = layoutInflater.inflate(R.layout.amenities, layout, false);

                    TextView text = (TextView) view.findViewById(R.id.amenity_textview);

                    // Slots past the end of the list get the empty string resource, so every row
                    // keeps the same number of cells.
                    text.setText((position < amenities.size() ? "\u2022 " + amenities.get(position).getName() : getString(R.string.empty)));

                    layout.addView(view);
                }

                insertPoint.addView(layout);
            }

            // Tapping anywhere on the card opens the dialog with the full list, including
            // amenities that did not fit.
            amenitiesCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Dialogs.show(getActivity(), AmenitiesDialogFragment.newInstance(amenities));
                }
            });
        }
    }

    /**
     * Looks up the activity's toolbar by id, so it returns null if the activity layout has no such
     * view.
     */
    public Toolbar getActionBar() {
        return (Toolbar) getActivity().findViewById(R.id.actionBar);
    }

    /**
     * Assumes the host is PropertyDetailActivity and that its pager uses a
     * PropertyDetailPagerAdapter.
     */
    public PropertyDetailPagerAdapter getAdapter() {
        return (PropertyDetailPagerAdapter)((PropertyDetailActivity)getActivity()).getPager().getAdapter();
    }

    @Override
    public void onDestroyView() {
        // Unbinding clears the bound view fields. That is why the posted runnables in
        // setEmptyViewHeight check scrollView and emptyView for null.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;

        // Home goes back, share starts sharePropertyDetail, and both report the item as handled.
        // Other items go to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().onBackPressed();
                break;
            case R.id.menu_item_share:
                sharePropertyDetail();
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }

        return handled;
    }

    /**
     * Animates the view's translationY from start to end in pixels over 200 ms.
     */
    public void anim(View v, int start, int end) {
        v.clearAnimation();

        ObjectAnimator anim = ObjectAnimator.ofFloat(v, "translationY", start, end);
        anim.setDuration(200);
        anim.start();
    }

    /**
     * In portrait the image is square, so its height equals the display width: 1080×1920 gives
     * 1080. In landscape it fills the display height minus the status bar: 1920×1080 with a 63 px
     * bar gives 1017.
     */
    public int getImageHeight() {
        Activity activity = getActivity();
        int displayHeight = (int) ResHelper.getDisplayHeightInPixel(activity);
        int displayWidth = (int) ResHelper.getDisplayWidthInPixel(activity);
        int imageHeight;
        int statusBarHeight = ResHelper.getStatusBarHeight(activity);
        boolean isLandscape = displayWidth > displayHeight;

        imageHeight = displayHeight - statusBarHeight;
        if (!isLandscape) {
            imageHeight = displayWidth;
        }

        return imageHeight;
    }

    /**
     * pd must be non-null, since it is dereferenced at once. Unknown coordinates are only logged
     * here; the map check below hides the card for them.
     */
    public void updateUI(final PropertyDetail pd) {
        MapCoordinates coordinates = pd.getLocation().getMapCoordinates();

        if (coordinates.isUnknown()) {
            Logger.w(TAG, "PropertyDetail: " + pd.getId() + " has unknown coordinates");
        }

        final FragmentManager fm = getChildFragmentManager();

        // Finding an existing map fragment in the container lets later calls reuse it instead of
        // adding a second one.
        SupportMapFragment mapFragment = (SupportMapFragment) fm.findFragmentById(R.id.property_detail_map_layout);

        // && binds tighter than ||, so the card is hidden for unknown coordinates or for exactly
        // 0,0.
        if (coordinates.isUnknown() || coordinates.getLatitude() == 0 && coordinates.getLongitude() == 0) {
            mapCard.setVisibility(View.GONE);
        } else {
            mapCard.setVisibility(View.VISIBLE);

            if (mapFragment == null) {
                // Builds a static lite-mode map with every gesture and control off. Taps are
                // handled in populateMap instead.
                GoogleMapOptions options = new GoogleMapOptions()
                        .mapType(GoogleMap.MAP_TYPE_NORMAL)
                        .mapToolbarEnabled(false)
                        .scrollGesturesEnabled(false)
                        .zoomControlsEnabled(false)
                        .rotateGesturesEnabled(false)
                        .tiltGesturesEnabled(false)
                        .zOrderOnTop(false)
                        .liteMode(true);

                mapFragment = SupportMapFragment.newInstance(options);
                // The commit runs asynchronously, and getMapAsync calls populateMap once the map
                // is ready, whether the fragment is new or reused.
                fm.beginTransaction().add(R.id.property_detail_map_layout, mapFragment).commit();
                mapFragment.getMapAsync(new OnMapReadyCallback() {
                    @Override
                    public void onMapReady(GoogleMap googleMap) {
                        populateMap(googleMap, pd);
                    }
                });
            } else {
                mapFragment.getMapAsync(new OnMapReadyCallback() {
                    @Override
                    public void onMapReady(GoogleMap googleMap) {
                        populateMap(googleMap, pd);
                    }
                });
            }
        }

        // The common-fee row is updated only when the detail has a project.
        if (pd.getProject() != null) {
            // The row is hidden when updatePrice reports false, when living area is not positive,
            // or when the fee is unavailable. Otherwise the price text updatePrice wrote is
            // replaced by fee × area.
            if (!ViewHelper.updatePrice(commonFeePrice, pd.getProject().getCommonFee()) || !(pd.getLivingArea() > 0 && pd.getProject().getCommonFee().isAvailable())) {
                commonFeeLayout.setVisibility(View.GONE);
            } else {
                // The integer formatter rounds to a whole number. Example: fee "45.5" on 80 sqm
                // gives 3640, formatted with locale grouping.
                NumberFormat format = NumberFormat.getIntegerInstance();
                commonFeeLayout.setVisibility(View.VISIBLE);
                String commonFeeValue = pd.getProject().getCommonFee().getValue() ;
                try {
                    String currency = pd.getProject().getCommonFee().getCurrency();
                    double commonFee = Double.parseDouble(commonFeeValue);
                    double sqm = pd.getLivingArea();
                    // A non-positive area or fee is thrown as NumberFormatException so that it
                    // shares the catch below with unparseable fee text, which hides the row.
                    if (sqm < 0 || pd.getLivingArea() <= 0 || commonFee <= 0) {
                        throw new NumberFormatException();
                    }
                    double commonFeePriceCal = commonFee * sqm;
                    commonFeeCurrency.setText(currency);
                    commonFeePrice.setText(format.format(commonFeePriceCal));
                }
                catch (NumberFormatException e) {
                    commonFeeLayout.setVisibility(View.GONE);
                }
            }
        }

        // Sinking fund and price per sqm show their currency only when updatePrice reports a
        // value.
        if (!ViewHelper.updatePrice(sinkingFundPrice, pd.getSinkingFund())) {
            sinkingFundLayout.setVisibility(View.GONE);
        } else {
            sinkingFundLayout.setVisibility(View.VISIBLE);

            sinkingFundCurrency.setText(pd.getSinkingFund().getCurrency());
        }

        if (!ViewHelper.updatePrice(pricePerSqmPrice, pd.getPricePerSqm())) {
            pricePerSqmLayout.setVisibility(View.GONE);
        } else {
            pricePerSqmLayout.setVisibility(View.VISIBLE);
            pricePerSqmCurrency.setText(pd.getPricePerSqm().getCurrency());
        }

        if (!Strings.isNullOrEmpty(pd.getOwnershipType())) {
            ownership.setText(pd.getOwnershipType());
            ownershipLayout.setVisibility(View.VISIBLE);
        } else {
            ownershipLayout.setVisibility(View.GONE);
        }

        // The expenses card hides only when all four of its rows are hidden.
        if (sinkingFundLayout.getVisibility() == View.GONE
                && commonFeeLayout.getVisibility() == View.GONE
                && pricePerSqmLayout.getVisibility() == View.GONE
                && ownershipLayout.getVisibility() == View.GONE) {
            expensesCard.setVisibility(View.GONE);
        } else {
            expensesCard.setVisibility(View.VISIBLE);
        }

        // The text is set even when the timestamp is empty; in that case the view is just hidden.
        final String lastModified = pd.getPropertyState().getLastStateChanged();
        this.lastModified.setVisibility(Strings.isNullOrEmpty(lastModified) ? View.GONE : View.VISIBLE);
        this.lastModified.setText(getString(R.string.last_modified_x,
                        DateUtil.getTimeAgo(lastModified)));

        propertyTitle.setText(pd.getTitle());
        // Replaces the intent title, so later scroll callbacks report the detail's own title.
        title =  pd.getTitle();

        String categoryText = "";
        int category= pd.getCategory();
        if (category == RESIDENTIAL ) {
            categoryText = getContext().getResources().getString(R.string.residential_text);
        } else if (category== COMMERCIAL) {
            categoryText = getContext().getResources().getString(R.string.commercial_text);
        }

        String floor = "";
        // Below 1 means no floor. Floor 1 uses the ground label, and other floors prefix the
        // number, so 5 gives "5" followed by the floor string.
        if (pd.getFloor() < 1) {
            floor = ""; //floor is not set
        }
        else if (pd.getFloor() == 1){
            floor = getString(R.string.ground) + getString(R.string.floor);
        }
        else {
            floor = pd.getFloor() + getString(R.string.floor);
        }

        // Builds "type / category • project • floor" and adds a separator only when text already
        // comes before it. Type "Condo", residential, project "Park" and floor 5 give "Condo /
        // <residential> • Park • 5<floor>". With no type the category comes first, without the
        // slash. Type name and project title must be non-null.
        StringBuilder unit= new StringBuilder("");
        unit.append(pd.getTypeName().isEmpty() ? "" : pd.getTypeName());
        categoryText = categoryText.isEmpty() ? "" : unit.toString().isEmpty() ? categoryText : " / "+categoryText;
        unit.append(categoryText);
        unit.append(pd.getProject() == null || pd.getProject().getTitle().isEmpty() ? "" : unit.toString().isEmpty() ? pd.getProject().getTitle() : " \u2022 "+pd.getProject().getTitle());
        floor = floor.isEmpty() ? "" : unit.toString().isEmpty() ? floor : " \u2022 "+floor;
        unit.append(floor);

        // The third argument controls visibility, so an empty unit string is hidden.
        ViewHelper.setText(propertyType, unit.toString(), !unit.toString().isEmpty());

        if (!ViewHelper.updatePrice(salePriceValue, pd.getSalePrice())) {
            saleLayout.setVisibility(View.GONE);
        } else {
            saleLayout.setVisibility(View.VISIBLE);
            salePriceCurrency.setText(pd.getSalePrice().getCurrency());
        }

        if (!ViewHelper.updatePrice(rentPriceValue, pd.getRentPrice())) {
            rentLayout.setVisibility(View.GONE);
        } else {
            rentLayout.setVisibility(View.VISIBLE);
            rentPriceCurrency.setText(pd.getRentPrice().getCurrency());
        }

        // The new badge shows when DateUtil judges the ad date recent.
        boolean newProperty = DateUtil.isThisNewPropertyByTime(pd.getAdDate());
        ViewHelper.setText(newTextView, getString(R.string.new_item), newProperty);
        newTextView.setTextColor(ColorCompat.getNewBadgeTextColor(getContext()));

        String representantId = pd.getRepresentant().getId();
        // The co-broke badge shows when the account's first agency is not the listing's
        // representant. An account without an agency gets no badge.
        String agencyId = getAuthTokenManager().getAccount().getAgencies().isEmpty() ? null : getAuthTokenManager().getAccount().getAgencies().get(0);
        boolean coBrokerProperty = agencyId != null && !(agencyId.equals(representantId));
        ViewHelper.setText(coBrokeTextView,getString(R.string.co_broke_badge), coBrokerProperty);

        // The exclusive badge shows only when the agreement equals Property.EXCLUSIVE.
        boolean exclusiveProperty = pd.getAgreement() == Property.EXCLUSIVE;
        ViewHelper.setText(exclusiveTextView,getString(R.string.exclusive_badge), exclusiveProperty);

        String desc = pd.getDescription();
        // HTML in the description is reduced to plain text. The card hides when the raw
        // description is null or empty.
        expandableTextView.setText(Html.fromHtml(desc).toString());
        descriptionCard.setVisibility(Strings.isNullOrEmpty(pd.getDescription()) ? View.GONE : View.VISIBLE);

        Resources res = getActivity().getResources();

        // The area is cut to an int for display, so 45.8 shows as 45.
        if (pd.getLivingArea() > 0) {
            ViewHelper.setText(livingArea, Html.fromHtml(getString(R.string.x_sqm, (int) pd.getLivingArea())), true);
            sizeLayout.setVisibility(View.VISIBLE);
        } else {
            livingArea.setVisibility(View.GONE);
            sizeLayout.setVisibility(View.GONE);
        }

        int beds = pd.getBedrooms();
        // Zero bedrooms shows the studio label, negative counts hide the row, and positive counts
        // use plural resources. Baths and parking below show only when positive.
        if (beds >= 0) {
            ViewHelper.setText(bedrooms,
                    beds == 0 ? res.getString(R.string.studio) : Html.fromHtml(res.getQuantityString(R.plurals.rooms, beds, beds)), true);
            bedLayout.setVisibility(View.VISIBLE);
        } else {
            bedLayout.setVisibility(View.GONE);
            bedrooms.setVisibility(View.GONE);
        }

        int baths = pd.getBathrooms();
        if (baths > 0) {
            ViewHelper.setText(bathrooms, Html.fromHtml(res.getQuantityString(R.plurals.baths, baths, baths)), true);
            bathLayout.setVisibility(View.VISIBLE);
        } else {
            bathLayout.setVisibility(View.GONE);
            bathrooms.setVisibility(View.GONE);
        }


        int parking = pd.getParkingLots();
        if (parking > 0) {
            ViewHelper.setText(parkingLots, Html.fromHtml(res.getQuantityString(R.plurals.parking_lots, parking, parking)), true);
            parkingLayout.setVisibility(View.VISIBLE);
        } else {
            parkingLots.setVisibility(View.GONE);
            parkingLayout.setVisibility(View.GONE);
        }

        // Depends on isOnePage, which comes from the arguments in onCreateView.
        fakeView.setVisibility(isOnePage ? View.GONE : View.VISIBLE);

        // Assigned before showAmenities, which reads the field rather than taking a parameter.
        amenities = pd.getAmenities();
        showAmenities();

        ImageViewerFragment.ViewerConfig config = ImageViewerFragment.ViewerConfig.create()
                .setScaleType(ImageView.ScaleType.CENTER_CROP)
                .setAllowFullscreen(true);

        // Lazy views over the image list, so each access calls the mapping functions again.
        List<String> urls = Lists.transform(pd.getImages(), PHOTO_TO_URL);
        List<String> titles = Lists.transform(pd.getImages(), PHOTO_TO_TITLE);
        List<String> descriptions = Lists.transform(pd.getImages(), PHOTO_TO_DESCRIPTION);

        imageViewer.setPhotosDescription(descriptions);
        imageViewer.setPhotosTitle(titles);
        imageViewer.setImageUrls(urls, config);

        updateAgentCard(pd.getRepresentant());
    }

    /**
     * A null representant hides the card. The display name falls back to the company name when the
     * contact name is empty.
     */
    protected void updateAgentCard(final Representant representant) {
        if (representant == null) {
            agentCard.setVisibility(View.GONE);
        } else {
            agentCard.setVisibility(View.VISIBLE);

            agentName.setText(TextUtils.isEmpty(representant.getContactName()) ? representant.getCompanyName() : representant.getContactName());
            agentEmail.setText(representant.getCompanyEmail());
            agentAgency.setText(representant.getCompanyName());

            // Glide shows the gradient placeholder while the photo loads and caches the image on
            // disk.
            Glide.with(getActivity()).load(representant.getContactPhotoUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.background_gradient_primary)
                    .into(agentPhoto);

            // The call button shows only with a phone number. A tap logs the enquiry to analytics,
            // then opens the dialer with the number filled in; ACTION_DIAL does not place the
            // call.
            if (TextUtils.isEmpty(representant.getContactPhone())) {
                agentCall.setVisibility(View.GONE);
            } else {
                agentCall.setVisibility(View.VISIBLE);
                agentCall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String userId=authTokenManager.getUserId();
                        String propertyId=propertyDetail.get().getId();
                        String agencyId=representant.getId();
                        String agentId=representant.getContactId();
                        Analytics.logAgentEnquiryCall(userId, propertyId, agencyId, agentId);
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + representant.getContactPhone()));
                        getActivity().startActivity(intent);
                    }
                });
            }
        }
    }

    /**
     * Map taps and marker taps both go to goToMap. Returning false from the marker handler keeps
     * the map's default marker behaviour.
     */
    private void populateMap(GoogleMap googleMap, final PropertyDetail pd) {
        MapCoordinates coordinates = pd.getLocation().getMapCoordinates();

        googleMap.getUiSettings().setZoomGesturesEnabled(false);
        googleMap.getUiSettings().setAllGesturesEnabled(false);

        googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                goToMap();
            }
        });

        googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                goToMap();
                return false;
            }
        });

        LatLng latlng = new LatLng(coordinates.getLatitude(), coordinates.getLongitude());
        // Centers the camera on the property at zoom 16 and adds the pin marker there.
        googleMap.moveCamera(CameraUpdateFactory
                .newLatLngZoom(latlng, 16.0f));
        googleMap.addMarker(new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_pin))
                .position(latlng));

    }

    /**
     * Posting to the scroll view delays the work until the view is attached and laid out. The null
     * check covers runs that happen after onDestroyView unbound the fields.
     */
    public void setEmptyViewHeight() {
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                if (scrollView != null) {
                    LinearLayout layout = (LinearLayout) scrollView.getChildAt(0);
                    // Each resume replaces the listener of the previous one.
                    layout.removeOnLayoutChangeListener(emptyViewListener);
                    layout.addOnLayoutChangeListener(emptyViewListener = new View.OnLayoutChangeListener() {
                        // Remembers the content height without padding, so padding is recalculated
                        // only when the content itself changes size.
                        int previousScrollHeight = -1;

                        @Override
                        public void onLayoutChange(final View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                            // Defers the layout-param change until after the current layout pass
                            // instead of changing layout inside onLayoutChange.
                            Handler handler = new Handler();
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (emptyView != null) {
                                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) emptyView.getLayoutParams();

                                        int scrollHeight = v.getHeight();
                                        int statusBarHeight = ResHelper.getStatusBarHeight(getActivity());
                                        int toolbarHeight = ResHelper.getActionBarHeight(getActivity());
                                        // Example: display 1920 + image 1080 − status 63 − toolbar
                                        // 147 gives a minimum of 2790 px.
                                        int minHeight = (int) ResHelper.getDisplayHeightInPixel(getActivity()) + getImageHeight() - statusBarHeight - toolbarHeight;

                                        // Subtracting the current padding measures the content
                                        // alone. With content 2000, padding becomes 790; the next
                                        // layout measures 2790 − 790 = 2000 again, so nothing
                                        // changes and the layout loop stops.
                                        scrollHeight -= params.height;
                                        if (previousScrollHeight != scrollHeight) {
                                            previousScrollHeight = scrollHeight;
                                            if (scrollHeight < minHeight) {
                                                params.height = minHeight - scrollHeight;
                                                emptyView.setLayoutParams(params);
                                            } else {
                                                params.height = 0;
                                                emptyView.setLayoutParams(params);
                                            }
                                        }
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    public ObservableScrollView getScrollView() {
        return scrollView;
    }

    /**
     * Delegates the ScrollFragment contract to the observable scroll view, which fires
     * onScrollChanged.
     */
    @Override
    public void scrollVerticallyTo(int y) {
        scrollView.scrollVerticallyTo(y);
    }

    /**
     * Installs the padding listener on every resume; setEmptyViewHeight removes the previous one
     * first.
     */
    @Override
    public void onResume() {
        super.onResume();
        setEmptyViewHeight();
    }
}
