/*
 * Shows a neighborhood page inside a property detail pager: a static lite-mode map with a 1 km
 * circle, the neighborhood title, short description and image gallery, and links to the map screen
 * and to a neighborhood property search. onCreateView binds the views, reads the page position
 * from the arguments and wires scroll callbacks that report to the scroll listener and move the
 * image pager for a parallax effect. onStart calls updateUI, which takes the PropertyDetail from
 * the host activity, fills the views and stores the detail in propertyDetail. Later sharing, map
 * clicks, the property link and the image page listener read that stored value. onResume calls
 * setEmptyViewHeight, which pads the scroll content so it can scroll past the image. The host must
 * be a PropertyDetailActivity, because several methods cast to it.
 */
package co.renmevex.android.pro.screen.neighborhood;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.CardView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.renmevex.android.pro.R;
import co.renmevex.android.pro.account.AuthTokenManager;
import co.renmevex.android.pro.adapter.PropertyDetailPagerAdapter;
import co.renmevex.android.pro.app.RenmeVexApplication;
import co.renmevex.android.pro.app.PropertyDetailActivity;
import co.renmevex.android.pro.core.dto.fys.v1.Agency;
import co.renmevex.android.pro.core.dto.fys.v1.Image;
import co.renmevex.android.pro.core.dto.fys.v1.MapCoordinates;
import co.renmevex.android.pro.core.dto.fys.v1.PropertyDetail;
import co.renmevex.android.pro.fragment.ImageViewerFragment;
import co.renmevex.android.pro.fragment.MapPropertiesFragment;
import co.renmevex.android.pro.fragment.ScrollFragment;
import co.renmevex.android.pro.intent.FromDetailIntent;
import co.renmevex.android.pro.intent.HomeIntent;
import co.renmevex.android.pro.intent.PropertyDetailIntent;
import co.renmevex.android.pro.request.RequestCallback;
import co.renmevex.android.pro.request.RequestFactory;
import co.renmevex.android.pro.util.Logger;
import co.renmevex.android.pro.util.ResHelper;
import co.renmevex.android.pro.util.ViewHelper;
import co.renmevex.android.pro.view.OnPageChangeListener;
import co.renmevex.android.pro.widget.ExpandableTextView;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.common.base.Function;
import com.google.common.base.Optional;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;

import java.util.List;

import javax.annotation.Nullable;

public class NeighborhoodFragment extends ScrollFragment {

    public static final String TAG = NeighborhoodFragment.class.getSimpleName();

    public static final String EXTRA_PAGE_POSITION = "co.renmevex.intent.extra.page.position";

    /**
     * A null image maps to an empty string rather than null, unlike the title and description
     * mappers below, which return null.
     */
    private static final Function<Image, String> PHOTO_TO_URL = new Function<Image, String>() {
        @Nullable
        @Override
        public String apply(@Nullable Image input) {
            return input == null ? "" : input.getPhotoUrl();
        }
    };

    private static final Function<Image, String> PHOTO_TO_TITLE = new Function<Image, String>() {
        @Nullable
        @Override
        public String apply(@Nullable Image input) {
            return input == null ? null : input.getTitle();
        }
    };
    private static final Function<Image, String> PHOTO_TO_DESCRIPTION = new Function<Image, String>() {
        @Nullable
        @Override
        public String apply(@Nullable Image input) {
            return input == null ? null : input.getDescription();
        }
    };



    /**
     * These fields are set by ButterKnife.bind in onCreateView and set back to null by unbind in
     * onDestroyView, so code that runs later from a posted task checks them for null.
     */
    @BindView(R.id.property_detail_neighborhood_scroll_view)
    ObservableScrollView scrollView;
    @BindView(R.id.neighborhood_description_expandable_textview)
    ExpandableTextView description;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    @BindView(R.id.neighborhood_map_card)
    CardView mapCard;
    @BindView(R.id.card_neighborhood_description)
    CardView descriptionCard;
    @BindView(R.id.neighborhood_map_layout)
    FrameLayout mapFrameLayout;
    @BindView(R.id.neighborhood_view_properties)
    TextView viewMoreProperties;
    @BindView(R.id.neighborhood_title)
    TextView neighborhoodTitle;

    @BindView(R.id.card_image_viewer)
    LinearLayout cardImageViewer;

    /**
     * This is a child fragment declared in the layout. It is looked up in onCreateView and gets
     * its image lists from updateUI.
     */
    private ImageViewerFragment imageViewer;

    /**
     * Absent until updateUI first runs. Sharing, goToMap and the image page listener check
     * isPresent before reading it.
     */
    private Optional<PropertyDetail> propertyDetail = Optional.absent();

    /**
     * This page's index in the pager, passed along with each scroll event. It stays 0 when the
     * arguments carry no position.
     */
    private int pagePosition;
    private Unbinder unbinder;
    /**
     * The listener is kept so that the next call to setEmptyViewHeight can remove it before adding
     * a new one, and listeners do not pile up across resumes.
     */
    private View.OnLayoutChangeListener emptyViewLayoutListener;

    /**
     * The position indexes the neighborhood image list, the same list whose URLs updateUI hands to
     * the image viewer, so the logged URL matches the shown page.
     */
    private final OnPageChangeListener mOnImagePageChangeListener = new OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            if (propertyDetail.isPresent()) {
                final PropertyDetail pd = propertyDetail.get();
                Logger.i(TAG, "Viewing: " + PHOTO_TO_URL.apply(pd.getNeighborhood().getImages().get(position)));
            }
        }
    };

    /**
     * The page index goes into the arguments Bundle rather than a field, so it survives when the
     * framework recreates the fragment and is read back in onCreateView.
     */
    public static NeighborhoodFragment newInstance(int page) {
    	NeighborhoodFragment fragmentNeighborhood = new NeighborhoodFragment();

        Bundle args = new Bundle();
        args.putInt(EXTRA_PAGE_POSITION, page);
        fragmentNeighborhood.setArguments(args);

        return fragmentNeighborhood;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_neighborhood, container, false);
        unbinder = ButterKnife.bind(this, view);
        setHasOptionsMenu(true);

        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey(EXTRA_PAGE_POSITION)) {
            pagePosition = bundle.getInt(EXTRA_PAGE_POSITION);
        }

        // Over-scroll effects are turned off on API 15 and below.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }

        // Disable saving View states
        scrollView.setSaveEnabled(false);

        // Image viewer
        imageViewer = (ImageViewerFragment) getChildFragmentManager().findFragmentById(R.id.neighborhood_fragment_image_viewer);
        // Logs each image the user pages to, using the listener defined above.
        imageViewer.setOnPageChangeListener(mOnImagePageChangeListener);

        // Title
        title = getActivity().getIntent().getStringExtra(PropertyDetailIntent.EXTRA_TITLE);

        final View parallaxView = cardImageViewer.findViewById(R.id.fragment_image_pager); // <----- parallax view

        // Neighborhood's scroll changes
        scrollView.setScrollViewCallbacks(new ObservableScrollViewCallbacks() {
            @Override
            public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
                // Each scroll is reported with this page's index and the current title. Then the
                // image pager is shifted by half of scrollY using integer division (301 gives
                // 150), so the images move half as fast as the content.
                scrollListener.onScroll(scrollY, pagePosition, title);
                // parallax
                parallaxView.setTranslationY(scrollY / 2); // <----- Parallax here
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

    /**
     * Throws ClassCastException if the host activity is not a PropertyDetailActivity.
     */
    public PropertyDetailPagerAdapter getAdapter() {
        return (PropertyDetailPagerAdapter) ((PropertyDetailActivity) getActivity()).getPager().getAdapter();
    }

    @Override
    public void onDestroyView() {
        // Nulls every bound view and detaches the click listener before the view is torn down.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home and share are reported as handled. Any other item is left to the superclass.
        boolean handled = true;
        final int id = item.getItemId();

        if (android.R.id.home == id) {
            getActivity().onBackPressed();
        } else if (R.id.menu_item_share == id) {
            sharePropertyDetail();
        } else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Running updateUI here refreshes the page each time the fragment starts. By then
        // onCreateView has bound the views it writes to.
        updateUI();
    }

    /**
     * Does nothing unless the detail is loaded and the user is logged in with at least one agency.
     * The first agency id is fetched, and AgencyRetrievalCallback passes the result to the
     * activity for sharing.
     */
    protected void sharePropertyDetail() {
        if (propertyDetail.isPresent()) {
            // Sharing needs the agency of the logged-in account
            final AuthTokenManager auth = getAuthTokenManager();
            if (auth.isLoggedIn() && !auth.getAccount().getAgencies().isEmpty()) {
                String agencyId = auth.getAccount().getAgencies().get(0);
                RequestFactory.with(getSpiceManager()).getAgency(agencyId, new AgencyRetrievalCallback());
            }
        }
    }

    /**
     * Animates translationY from fromY to toY over 200 ms, starting from the view's current state.
     */
    public void anim(final View view, int fromY, int toY) {
        view.clearAnimation();
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "translationY", fromY, toY);
        anim.setDuration(200);
        anim.start();
    }

    /**
     * In portrait the screen width is returned, so the image card is square. In landscape it is
     * the screen height minus the status bar. For example, 1080x1920 gives 1080; 1920x1080 with a
     * 63 px status bar gives 1017.
     */
    public int getImageHeight() {
        Activity activity = getActivity();
        int h = (int) ResHelper.getDisplayHeightInPixel(activity);
        int w = (int) ResHelper.getDisplayWidthInPixel(activity);
        // We'll treat width as the card's height
        int statusBarHeight = ResHelper.getStatusBarHeight(activity);
        boolean isLandscape = (w > h);
        return (isLandscape) ? (h - statusBarHeight) : w;
    }

    /**
     * Skipped while the fragment is detached. The detail comes from the host activity, not from
     * propertyDetail, so every run reflects the activity's current data.
     */
    public void updateUI() {    	
        if (getActivity() != null) {
        	PropertyDetail pd = ((PropertyDetailActivity) getActivity()).getPropertyDetail();

        	MapCoordinates coord = pd.getLocation().getMapCoordinates();

            // The map card is hidden when the coordinates are unknown or exactly (0, 0). For
            // example, lat 0 with lng 0 hides it, while lat 0 with lng 12 shows it.
            mapCard.setVisibility((coord.isUnknown() || (coord.getLatitude() == 0 && coord.getLongitude() == 0)) ? View.GONE : View.VISIBLE);
            FragmentManager fm = getChildFragmentManager();
            SupportMapFragment mapFragment = (SupportMapFragment) fm.findFragmentById(R.id.neighborhood_map_layout);
        	if (!coord.isUnknown() && !(coord.getLatitude() == 0 && coord.getLongitude() == 0)) {
        	
            	mapCard.setVisibility(View.VISIBLE);
                // The first run creates a lite-mode map with every gesture and control off and
                // adds it to the map layout. Later runs find that fragment by id and reuse it, so
                // one map fragment serves all runs.
                if (mapFragment == null) {

                    GoogleMapOptions options = new GoogleMapOptions().mapType(GoogleMap.MAP_TYPE_NORMAL)
                            .mapToolbarEnabled(false)
                            .scrollGesturesEnabled(false)
                            .zoomControlsEnabled(false)
                            .rotateGesturesEnabled(false)
                            .tiltGesturesEnabled(false)
                            .zOrderOnTop(false)
                            .liteMode(true);

                    mapFragment = SupportMapFragment.newInstance(options);

                    fm.beginTransaction().add(R.id.neighborhood_map_layout, mapFragment).commit();

                    // getMapAsync calls back once the map is ready. The callback uses the pd
                    // captured here, not the propertyDetail field.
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
            } else {
                mapCard.setVisibility(View.GONE);
            }

            // The detail is stored here so that click handlers and sharing can reach it after this
            // method returns.
            propertyDetail = Optional.fromNullable(pd);

            // The link text is built from the title, while its flag tests the SEO name, which
            // onViewPropertiesClick passes on.
            ViewHelper.setText(neighborhoodTitle, pd.getNeighborhood().getTitle(), !Strings.isNullOrEmpty(pd.getNeighborhood().getTitle()));
            ViewHelper.setText(viewMoreProperties, getString(R.string.view_properties) + pd.getNeighborhood().getTitle(), !Strings.isNullOrEmpty(pd.getNeighborhood().getSeoName()));

            // Only a non-empty neighborhood title replaces the title, so scroll events otherwise
            // keep reporting the title from the intent.
            if (!pd.getNeighborhood().getTitle().isEmpty()){
                title = pd.getNeighborhood().getTitle();
            }
            String desc = pd.getNeighborhood().getShortDescription();
            // Html.fromHtml parses the markup and toString keeps only the text. The card is hidden
            // when the description is null or empty.
            description.setText(Html.fromHtml(desc).toString());
            descriptionCard.setVisibility(Strings.isNullOrEmpty(desc)? View.GONE : View.VISIBLE);

            // Images are center-cropped and may be opened fullscreen.
            ImageViewerFragment.ViewerConfig config = ImageViewerFragment.ViewerConfig.create()
                    .setScaleType(ImageView.ScaleType.CENTER_CROP)
                    .setAllowFullscreen(true);

            // Set images
            List<String> urls = Lists.transform(pd.getNeighborhood().getImages(), PHOTO_TO_URL);
            List<String> titles = Lists.transform(pd.getNeighborhood().getImages(), PHOTO_TO_TITLE);
            List<String> descriptions = Lists.transform(pd.getNeighborhood().getImages(), PHOTO_TO_DESCRIPTION);
            // The three lists are Guava lazy views over the same image list, so index i in each
            // refers to the same Image. The mappers run on each access rather than once.
            imageViewer.setPhotosDescription(descriptions);
            imageViewer.setPhotosTitle(titles);
            imageViewer.setImageUrls(urls, config);

        }
    }
    /**
     * Skipped if the fragment is detached, since colors come from the activity's resources.
     */
    private void populateMap(GoogleMap googleMap, PropertyDetail pd) {
        if (getActivity() != null) {
            Resources res = getActivity().getResources();

            MapCoordinates coord = pd.getLocation().getMapCoordinates();

            googleMap.getUiSettings().setZoomGesturesEnabled(false);

            LatLng latlng = new LatLng(coord.getLatitude(), coord.getLongitude());
            // The camera is centred on the property at zoom level 13. A circle with a 1000 m
            // radius and a 2 px outline in the primary colors marks the area.
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, 13));

            CircleOptions options = new CircleOptions();
            options.center(latlng);
            options.strokeWidth(2);
            options.fillColor(res.getColor(R.color.primary_transparent));
            options.strokeColor(res.getColor(R.color.primary));
            options.radius(1000); // In meters
            googleMap.addCircle(options);

            // All gestures are off, so the map only reacts to clicks. Marker clicks, map clicks
            // and clicks on the frame around the map all lead to goToMap.
            googleMap.getUiSettings().setAllGesturesEnabled(false);

            googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    goToMap();

                    // Returning false lets the default marker click behavior run as well.
                    return false;
                }
            });

            googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    goToMap();

                }
            });

            mapFrameLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToMap();
                }
            });

        }
    }

    /**
     * Without a stored detail the map screen opens at (0, 0) and the application's bounds state is
     * left unchanged. With one, the coordinates are saved on the application controller and
     * hasBounds is set to true before the activity starts.
     */
    private void goToMap(){
        double lat = 0.0;
        double lng = 0.0;

        if (propertyDetail.isPresent()) {
            PropertyDetail pd = propertyDetail.get();
            MapCoordinates cd = pd.getLocation().getMapCoordinates();
            lat = cd.getLatitude();
            lng = cd.getLongitude();

            RenmeVexApplication.getAppController().setHasBounds(true);
            RenmeVexApplication.getAppController().setLatLngFromImageView(new LatLng(lat, lng));
        }

        startActivity(new HomeIntent(getActivity(), MapPropertiesFragment.TAG, lat, lng));
    }

    // Grows the empty view so the scroll content reaches a minimum height based on the screen and image viewer sizes
    public void setEmptyViewHeight() {
        // The work is posted so it runs after the view is attached. The null check covers the case
        // where unbind ran before the posted task.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                if (scrollView != null) {

                    // The scroll view's only child is the content LinearLayout, whose height
                    // changes as cards show or hide.
                    final LinearLayout layout = (LinearLayout) scrollView.getChildAt(0);
                    // The listener of an earlier resume is replaced, not added to.
                    layout.removeOnLayoutChangeListener(emptyViewLayoutListener);
                    emptyViewLayoutListener = new View.OnLayoutChangeListener() {
                        // Starting at -1 makes sure the first layout is processed. Later layouts
                        // act only when the content height changes, which stops the loop that
                        // setLayoutParams would otherwise cause by triggering another layout.
                        int previousScrollHeight = -1;

                        @Override
                        public void onLayoutChange(final View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

                            // The change is posted so the layout params are not modified during
                            // the layout pass that triggered this listener.
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {

                                    if (emptyView != null) {

                                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) emptyView.getLayoutParams();

                                        int scrollHeight = v.getHeight();
                                        int statusBarHeight = ResHelper.getStatusBarHeight(getActivity());
                                        int toolbarHeight = ResHelper.getActionBarHeight(getActivity());
                                        // The padded content must be at least one screen plus the
                                        // image height, minus the status bar and toolbar, so the
                                        // content can scroll until the image is fully gone. For
                                        // example, a 1920 px screen, a 1080 px image, a 63 px
                                        // status bar and a 168 px toolbar give 2769.
                                        int minHeight = (int) ResHelper.getDisplayHeightInPixel(getActivity()) + getImageHeight() - statusBarHeight - toolbarHeight;
                                        // Subtracting the current padding gives the content's own
                                        // height. In the example, 2000 px of content gets 769 px
                                        // of padding. The next layout measures 2769 − 769 = 2000,
                                        // which is unchanged, so nothing is reset.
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
                    };
                    layout.addOnLayoutChangeListener(emptyViewLayoutListener);
                }
            }
        });
    }

    public ObservableScrollView getScrollView() {
        return scrollView;
    }

    /**
     * Scrolls this page's scroll view to the given y.
     */
    @Override
    public void scrollVerticallyTo(int y) {
        scrollView.scrollVerticallyTo(y);
    }

    /**
     * Opens the property search for this neighborhood, passing the type "neighborhood", the title,
     * the SEO name and the id. hasBounds is cleared here, whereas goToMap sets it.
     */
    @OnClick(R.id.neighborhood_view_properties)
    public void onViewPropertiesClick(){

        final String name = propertyDetail.get().getNeighborhood().getSeoName();
        final String neighborhoodName = propertyDetail.get().getNeighborhood().getTitle();
        final String neighborhoodId = propertyDetail.get().getNeighborhood().getId();
        final String type = "neighborhood";

        final FromDetailIntent fromDetailIntent = new FromDetailIntent(getActivity(), type, neighborhoodName, name, neighborhoodId);

        RenmeVexApplication.getAppController().setHasBounds(false);
        startActivity(fromDetailIntent);
        // The new screen slides in from the right while this one stays in place.
        getActivity().overridePendingTransition(R.anim.swipe_right, R.anim.no_anim);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume. setEmptyViewHeight replaces the previous layout listener instead
        // of adding another.
        setEmptyViewHeight();
    }

    /**
     * Receives the agency fetched for sharing. Progress updates are ignored, and errors show a
     * short toast asking the user to try again.
     */
    private final class AgencyRetrievalCallback implements RequestCallback<Agency> {

        @Override
        public void onProgress(boolean isCompleted) {}

        @Override
        public void onSuccess(Agency response) {
            ((PropertyDetailActivity) getActivity()).sharePropertyDetail(response);
        }

        @Override
        public void onError(Throwable throwable) {
            Toast.makeText(getActivity(), getString(R.string.error_has_occurred_try_again), Toast.LENGTH_SHORT).show();
        }

    }

}
