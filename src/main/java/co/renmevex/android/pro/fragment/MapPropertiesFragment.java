/*
 * Results arrive as bus events and drive a four-state view switch in setState, and each list of
 * properties is turned into cluster items in the app controller's shared map before being handed
 * to the ClusterManager. The map is delivered asynchronously to setUpMap, so a result that arrives
 * first is kept and replayed there, and every handler that touches the map checks it for null.
 * Camera settles go through onMapSettled, which turns the visible region into the search bounds
 * and posts CameraChangeEvent; positions set through placeCamera are recognised and skipped. A
 * marker tap runs from the renderer over the bus to onClusterMarkerClick, then showInfoWindow,
 * openPages and selectPage, and closeInfoWindow undoes focus, pager and buttons.
 */
package co.renmevex.android.pro.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.renmevex.android.pro.R;
import co.renmevex.android.pro.analytics.Analytics;
import co.renmevex.android.pro.app.RenmeVexApplication;
import co.renmevex.android.pro.clustering.FysClusterItem;
import co.renmevex.android.pro.clustering.FysClusterRenderer;
import co.renmevex.android.pro.core.dto.fys.v1.MapCoordinates;
import co.renmevex.android.pro.core.dto.fys.v1.Property;
import co.renmevex.android.pro.event.CameraChangeEvent;
import co.renmevex.android.pro.event.CloseInfoWindowEvent;
import co.renmevex.android.pro.event.ClusterMarkerClickEvent;
import co.renmevex.android.pro.event.FilterChangeEvent;
import co.renmevex.android.pro.event.FilterPropertyEvent;
import co.renmevex.android.pro.event.OnResumeEvent;
import co.renmevex.android.pro.event.PropertyListUpdateEvent;
import co.renmevex.android.pro.event.SearchFailureEvent;
import co.renmevex.android.pro.event.SearchPropertyAddressEvent;
import co.renmevex.android.pro.event.TryAgainEvent;
import co.renmevex.android.pro.fragment.dialog.Dialogs;
import co.renmevex.android.pro.fragment.dialog.EnableGPSDialogFragment;
import co.renmevex.android.pro.intent.HomeIntent;
import co.renmevex.android.pro.model.MapData;
import co.renmevex.android.pro.request.RequestCallback;
import co.renmevex.android.pro.request.RequestFactory;
import co.renmevex.android.pro.screen.dashboard.DashBoardActivity;
import co.renmevex.android.pro.screen.dashboard.map.TouchableMapFragment;
import co.renmevex.android.pro.util.ColorCompat;
import co.renmevex.android.pro.util.MapStateListener;
import co.renmevex.android.pro.util.MapUtil;
import co.renmevex.android.pro.util.ViewHelper;
import co.renmevex.android.pro.view.OnPageChangeListener;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.common.base.Optional;
import com.google.maps.android.clustering.ClusterManager;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The search result on a map. Properties that share a position make one marker, and markers that
 * lie close together are clustered. A tap on a marker opens a pager of info windows for the
 * positions on screen, nearest first, from the marker or from a cluster's first item. Each time the camera settles the
 * visible bounds become the search bounds and the filter drawer searches again.
 */
public class MapPropertiesFragment extends FysFragment {

    public static final String TAG = MapPropertiesFragment.class.getSimpleName();

    /**
     * Contract codes as compared with FilterPropertyEvent.getPropertyContract(); any other value
     * gets no contract wording in getCountText.
     */
    private static final int SALE = 1;
    private static final int RENT = 2;
    /**
     * Width and height of the area searched around a position that another screen opens the map
     * on, as for the current location in the property list.
     */
    private static final float LOCATION_DISTANCE = 3000f;
    /**
     * Zoom used when the current-location button centres the map on the last GPS fix.
     */
    private static final float CURRENT_LOCATION_ZOOM = 15f;

    @BindView(R.id.map_current_location_button)
    FloatingActionButton actionButton;

    @BindView(R.id.map_filter_button)
    FloatingActionButton filterButton;

    @BindView(R.id.map_count_textview)
    TextView countTextView;

    @BindView(R.id.map_progress_bar)
    View progressBar;

    @BindView(R.id.draggable_layout)
    View draggableView;

    @BindView(R.id.map_view_pager)
    ViewPager mapViewPager;

    @BindView(R.id.map_loading_layout)
    LinearLayout mapLoadingLayout;

    @BindView(R.id.map_error_layout)
    LinearLayout mapErrorLayout;

    @BindView(R.id.container_right_drawer)
    RelativeLayout container;

    /**
     * Released in onDestroyView; after that every bound view field is null.
     */
    private Unbinder unbinder;
    /**
     * Toolbar, drawer and close button belong to the host activity, so the casts require a
     * DashBoardActivity host.
     */
    private Toolbar toolbar;
    private DrawerLayout drawerLayout;
    private FloatingActionButton closeFilterButton;
    /**
     * Set in onResume; while true, closing an info window leaves the filter button hidden.
     */
    private boolean isDrawerLocked = false;
    /**
     * Kept so onDetach can dismiss the indefinite no-network snackbar.
     */
    private Snackbar snackBar;

    /**
     * map, clusterManager, renderer and mapStateListener stay null until setUpMap runs.
     */
    private TouchableMapFragment mapFragment;
    private GoogleMap map;
    private ClusterManager<FysClusterItem> clusterManager;
    private FysClusterRenderer renderer;
    private MapStateListener mapStateListener;
    /**
     * Where this fragment last put the camera itself. A settle there is not a move of the user's
     * and searches nothing.
     */
    private CameraPosition placedPosition;

    /**
     * Defaults to RENT until the first FilterPropertyEvent supplies the contract.
     */
    private int contract = RENT;
    /**
     * The last result, kept for a map that becomes ready after it arrived.
     */
    private Optional<List<Property>> properties = Optional.absent();
    /**
     * Item whose marker is highlighted for the page shown; absent while no info window is open.
     */
    private Optional<FysClusterItem> focusedItem = Optional.absent();

    /**
     * Added only when the drawer is not pinned, and removed in onPause, so it acts only while
     * resumed.
     */
    private final DrawerLayout.DrawerListener drawerListener = new DrawerLayout.SimpleDrawerListener() {
        @Override
        public void onDrawerSlide(View drawerView, float slideOffset) {
            if (closeFilterButton != null) {
                // The close button follows the drawer edge, as on the property list.
                closeFilterButton.setAlpha(slideOffset);
                // With drawer width W and slideOffset 0.5 the button sits at -W/2 with alpha 0.5;
                // at offset 1 it reaches -W, fully opaque.
                closeFilterButton.setTranslationX(0 - getResources().getDimension(R.dimen.navigation_drawer_width) * slideOffset);
                // Hidden at offset 0 so the invisible button takes no touches.
                closeFilterButton.setVisibility(slideOffset == 0 ? View.GONE : View.VISIBLE);
            }
        }

        @Override
        public void onDrawerOpened(View drawerView) {
            filterButton.hide();
        }

        @Override
        public void onDrawerClosed(View drawerView) {
            // An open info window keeps the filter button hidden even after the drawer closes.
            if (!isInfoWindowShown()) {
                filterButton.show();
            }
        }
    };

    /**
     * Page swipes take the same path as the first page of openPages, so focus and camera follow
     * the pager.
     */
    private final OnPageChangeListener pageChangeListener = new OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            selectPage(position);
        }
    };

    public static MapPropertiesFragment newInstance() {
        return new MapPropertiesFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View root = inflater.inflate(R.layout.fragment_map_properties, container, false);
        // Binding must come first: every view touched below is a bound field.
        unbinder = ButterKnife.bind(this, root);

        countTextView.setTextColor(ColorCompat.getSearchCountTextColor(getContext()));
        // Looked up before readLocationFromIntent, which may set its title.
        toolbar = (Toolbar) getActivity().findViewById(R.id.actionBar);
        drawerLayout = ((DashBoardActivity) getActivity()).getDrawerLayout();
        closeFilterButton = ((DashBoardActivity) getActivity()).getCloseButton();
        if (closeFilterButton != null) {
            closeFilterButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    drawerLayout.closeDrawer(GravityCompat.END);
                }
            });
        }
        mapViewPager.addOnPageChangeListener(pageChangeListener);

        // Runs before the map is requested, so bounds taken from the intent are in place when
        // setUpMap moves the camera.
        readLocationFromIntent();

        // Initialises the Maps library so its factories, used here and by the renderer, can be
        // called before the map is ready.
        MapsInitializer.initialize(getActivity());
        final FragmentManager fm = getChildFragmentManager();
        // After recreation the child map fragment is found again, so a second one is not added.
        mapFragment = (TouchableMapFragment) fm.findFragmentById(R.id.map_container);
        if (mapFragment == null) {
            mapFragment = new TouchableMapFragment();
            fm.beginTransaction().add(R.id.map_container, mapFragment).commit();
        }
        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                setUpMap(googleMap);
            }
        });

        // The screen shows loading until a result or a failure event arrives.
        setState(State.LOADING);
        return root;
    }

    /**
     * A screen that opens the map on a position (a property, a neighbourhood, a searched place)
     * puts it in the dashboard's intent. The area around it becomes the search bounds, once.
     */
    private void readLocationFromIntent() {
        // Both extras are checked before reading, so the 0 fallbacks are never used.
        final Intent intent = getActivity().getIntent();
        if (intent.hasExtra(HomeIntent.EXTRA_LOCATION_LAT) && intent.hasExtra(HomeIntent.EXTRA_LOCATION_LNG)) {
            final LatLng location = new LatLng(
                    intent.getDoubleExtra(HomeIntent.EXTRA_LOCATION_LAT, 0),
                    intent.getDoubleExtra(HomeIntent.EXTRA_LOCATION_LNG, 0));
            RenmeVexApplication.getAppController().setCacheBounds(Optional.of(
                    MapUtil.boundsWithCenterAndLatLngDistance(location, LOCATION_DISTANCE, LOCATION_DISTANCE)));
            RenmeVexApplication.getAppController().setHasBounds(true);
            // The coordinates a searched place waited for have arrived.
            RenmeVexApplication.getAppController().setToLoadLatLng(false);
            // Removing the extras keeps a later onCreateView on the same activity from resetting
            // the bounds again.
            intent.removeExtra(HomeIntent.EXTRA_LOCATION_LAT);
            intent.removeExtra(HomeIntent.EXTRA_LOCATION_LNG);
        }
        // The title extra is likewise applied once and consumed.
        if (intent.hasExtra(HomeIntent.EXTRA_TITLE_MAP)) {
            toolbar.setTitle(intent.getStringExtra(HomeIntent.EXTRA_TITLE_MAP));
            intent.removeExtra(HomeIntent.EXTRA_TITLE_MAP);
        }
    }

    private void setUpMap(GoogleMap googleMap) {
        map = googleMap;
        clusterManager = new ClusterManager<>(getActivity(), map);
        renderer = new FysClusterRenderer(getActivity(), map, clusterManager, getBus());
        // Set before the renderer is attached, since a filter event may have changed the contract
        // before the map was ready.
        renderer.setContract(contract);
        clusterManager.setRenderer(renderer);
        // Marker taps reach the renderer, which posts them as ClusterMarkerClickEvents.
        map.setOnMarkerClickListener(clusterManager);
        // The listener reports when the camera settles; the work is forwarded to this fragment's
        // onMapSettled.
        mapStateListener = new MapStateListener(map, mapFragment, getActivity()) {
            @Override
            public void onMapSettled() {
                MapPropertiesFragment.this.onMapSettled();
            }
        };
        // Replays a result that arrived before the map, which otherwise would show no markers.
        if (properties.isPresent()) {
            updateMarkers(properties.get());
        }
        // The bounds fit the map only once it has its size.
        container.post(new Runnable() {
            @Override
            public void run() {
                moveCameraToSearchBounds();
            }
        });
    }

    /**
     * Does nothing without a map or stored bounds; with no bounds the fit-all path in
     * updateMarkers places the camera instead.
     */
    private void moveCameraToSearchBounds() {
        final Optional<LatLngBounds> bounds = RenmeVexApplication.getAppController().getCacheBounds();
        if (map != null && bounds.isPresent()) {
            placeCamera(CameraUpdateFactory.newLatLngBounds(bounds.get(), 0));
        }
    }

    /**
     * moveCamera is immediate, so the position read back is the one the next settle will report,
     * and onMapSettled can recognise it.
     */
    private void placeCamera(CameraUpdate update) {
        map.moveCamera(update);
        placedPosition = map.getCameraPosition();
    }

    /**
     * onCameraIdle runs before the early return, so clusters follow the zoom even for moves that
     * search nothing.
     */
    private void onMapSettled() {
        // Clusters are rebuilt when the zoom has changed.
        clusterManager.onCameraIdle();
        final CameraPosition position = map.getCameraPosition();
        // Moves made here and moves to a marker of the open info window search nothing.
        if (position.equals(placedPosition) || isInfoWindowShown()) {
            return;
        }
        // The visible region becomes the search bounds the filter reads when it handles
        // CameraChangeEvent.
        RenmeVexApplication.getAppController().setCacheBounds(
                Optional.of(map.getProjection().getVisibleRegion().latLngBounds));
        RenmeVexApplication.getAppController().setHasBounds(true);
        // The area is no longer the default location's: the list offers to go back to it.
        RenmeVexApplication.getAppController().getDefaultMap().set(false);
        // Loading stays shown until a FilterPropertyEvent or SearchFailureEvent answers the event
        // posted next.
        setState(State.LOADING);
        getBus().post(new CameraChangeEvent());
    }

    @Override
    public void onStart() {
        super.onStart();
        Analytics.logStartMapView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A right margin equal to the drawer width means the filter drawer is pinned beside the
        // map, as on the property list.
        if (((ViewGroup.MarginLayoutParams) container.getLayoutParams()).rightMargin == (int) getResources().getDimension(R.dimen.navigation_drawer_width)) {
            isDrawerLocked = true;
            // A pinned drawer cannot be closed and draws no scrim over the map, so no drawer
            // listener is needed.
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN);
            drawerLayout.setScrimColor(Color.TRANSPARENT);
            filterButton.hide();
        } else {
            isDrawerLocked = false;
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            drawerLayout.setDrawerShadow(R.drawable.drawer_shadow_left, GravityCompat.END);
            drawerLayout.addDrawerListener(drawerListener);
        }

        // Tells the filter drawer that its searches serve the map; the cast requires that fragment
        // in the drawer container.
        final ApiFilterListFragment frag = (ApiFilterListFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.filter_drawer_container);
        frag.setIsMapSearch(true);

        // Shows loading before OnResumeEvent is posted when the app controller reports that a load
        // is due.
        if (RenmeVexApplication.getAppController().shouldLoad()) {
            setState(State.LOADING);
        }
        getBus().post(new OnResumeEvent());
    }

    @Override
    public void onPause() {
        // Pairs with the add in onResume so the listener is not stacked on each resume.
        drawerLayout.removeDrawerListener(drawerListener);
        super.onPause();
    }

    @Override
    public void onStop() {
        // The drawer is closed whenever the fragment stops, so it is shut on return.
        drawerLayout.closeDrawer(GravityCompat.END);
        Analytics.logStopMapView();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Both are null when the map never became ready, hence the checks.
        if (mapStateListener != null) {
            mapStateListener.destroy();
        }
        if (renderer != null) {
            // Markers of a clustering pass still running are removed rather than redrawn.
            renderer.setIsDestroyed(true);
        }
        super.onDestroyView();
        // Unbinding nulls the views, which is why posted work and late callbacks check
        // mapViewPager before use.
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        if (snackBar != null) {
            snackBar.dismiss();
        }
        super.onDetach();
    }

    /**
     * Null before onCreateView and after onDestroyView.
     */
    public ViewPager getMapViewPager() {
        return mapViewPager;
    }

    /**
     * Back closes an open info window first.
     */
    public boolean onBackPressed() {
        // Returns true only when a shown info window was closed, so the caller handles Back
        // otherwise.
        if (isInfoWindowShown()) {
            closeInfoWindow();
            return true;
        }
        return false;
    }

    @OnClick(R.id.map_current_location_button)
    public void onCurrentLocationButtonClick() {
        final LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        // With GPS off only the enable-GPS dialog is shown and the camera stays put.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            Dialogs.show(getActivity(), new EnableGPSDialogFragment());
            return;
        }
        final Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        // No cached fix gives a short snackbar; a fix with the map not yet ready does nothing.
        if (location == null) {
            Snackbar.make(actionButton, R.string.map_location_unknown, Snackbar.LENGTH_SHORT).show();
        } else if (map != null) {
            // The settled camera searches the new bounds.
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(
                    new LatLng(location.getLatitude(), location.getLongitude()), CURRENT_LOCATION_ZOOM));
        }
    }

    @OnClick(R.id.map_filter_button)
    public void onFilterButtonClick() {
        // Opening is skipped when the drawer is already open.
        if (!drawerLayout.isDrawerOpen(GravityCompat.END)) {
            drawerLayout.openDrawer(GravityCompat.END);
        }
    }

    @OnClick(R.id.map_error_try_again_button)
    public void onTryAgainButtonClick() {
        // Also run by the no-network snackbar's action, so both show loading before asking for a
        // new search.
        setState(State.LOADING);
        getBus().post(new TryAgainEvent());
    }

    @Subscribe
    public void onFilterEvent(FilterPropertyEvent event) {
        // The renderer gets the new contract before markers are redrawn below.
        contract = event.getPropertyContract();
        if (renderer != null) {
            renderer.setContract(contract);
        }
        final List<Property> result = event.getProperties();
        // Stored before any map check so setUpMap can replay it.
        properties = Optional.of(result);
        // A cached result with no entries counts as a failure; otherwise the count names only the
        // cached entries.
        if (event.isCache()) {
            if (result.isEmpty()) {
                setState(State.FAILURE);
            } else {
                setState(State.CACHE);
                countTextView.setText(getResources().getQuantityString(R.plurals.cached_matched_properties, result.size(), result.size()));
            }
        } else {
            setState(State.SUCCESS);
            // A live result names its size and, from 500 on, the total count from the event.
            countTextView.setText(getCountText(result.size(), event.getCount()));
        }
        // Without a cluster manager the markers wait for setUpMap, which replays the stored
        // result.
        if (clusterManager != null) {
            updateMarkers(result);
        }
    }

    /**
     * Worded as on the property list: from 500 properties on, the total count is named as well.
     */
    private String getCountText(int size, int count) {
        // Example: size 0 gives the no-match text; 120 under RENT gives the matched plural with
        // 120 and the for-rent text; 600 with count 2400 gives the showing text with 600, 2400 and
        // the contract text.
        if (size == 0) {
            return getString(R.string.no_matching_properties);
        }
        final String contractText = contract == RENT ? getString(R.string.for_rent)
                : contract == SALE ? getString(R.string.for_sale) : "";
        if (size >= 500) {
            return getString(R.string.showing_x_matched_properties, size, count, contractText);
        }
        return getResources().getQuantityString(R.plurals.matched_properties, size, size, contractText);
    }

    @Subscribe
    public void onPropertyListUpdate(PropertyListUpdateEvent event) {
        // Redraws markers for the filtered list without changing state or the count text.
        if (clusterManager != null) {
            updateMarkers(event.getFiltered());
        }
    }

    /**
     * The map moves to the bounds searched for; once it settles there, it searches them.
     */
    @Subscribe
    public void onSearchPropertyAddress(SearchPropertyAddressEvent event) {
        final Optional<LatLngBounds> bounds = RenmeVexApplication.getAppController().getCacheBounds();
        // Without a map nothing moves here; the bounds stay in the controller and setUpMap moves
        // the camera to them once ready.
        if (map != null && bounds.isPresent()) {
            map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds.get(), 0));
        }
    }

    @Subscribe
    public void onFilterChange(FilterChangeEvent event) {
        // A changed filter shows loading until the new result or a failure arrives.
        setState(State.LOADING);
    }

    @Subscribe
    public void onSearchFailureEvent(SearchFailureEvent event) {
        setState(State.FAILURE);
    }

    @Subscribe
    public void onClusterMarkerClick(ClusterMarkerClickEvent event) {
        // A single-item marker maps to its item; when it does not, the marker is a cluster and its
        // first item stands for it.
        final FysClusterItem item = renderer.getClusterItem(event.getMarker());
        showInfoWindow(item != null ? item : renderer.getCluster(event.getMarker()).getItems().iterator().next());
    }

    @Subscribe
    public void onCloseInfoWindow(CloseInfoWindowEvent event) {
        // Posted, since the event comes from a touch inside the page that closing removes.
        mapViewPager.post(new Runnable() {
            @Override
            public void run() {
                // The view may have been destroyed before the posted work runs.
                if (mapViewPager != null) {
                    closeInfoWindow();
                }
            }
        });
    }

    /**
     * One marker item for each position, kept in the app controller, which also remembers which
     * positions have been viewed.
     */
    private void updateMarkers(List<Property> result) {
        // Open pages refer to items about to be replaced, so the window is closed first.
        closeInfoWindow();
        // Example: two properties at (1.5, 2.5) and one at (0, 0) give one key holding two
        // properties; LatLng equality compares exact coordinates.
        final Map<LatLng, List<Property>> byPosition = new LinkedHashMap<>();
        for (Property property : result) {
            final MapCoordinates coordinates = property.getMapCoordinates();
            // Unknown coordinates and (0, 0) have no place on the map.
            if (coordinates.isUnknown() || coordinates.getLatitude() == 0 && coordinates.getLongitude() == 0) {
                continue;
            }
            final LatLng position = new LatLng(coordinates.getLatitude(), coordinates.getLongitude());
            List<Property> atPosition = byPosition.get(position);
            if (atPosition == null) {
                atPosition = new ArrayList<>();
                byPosition.put(position, atPosition);
            }
            atPosition.add(property);
        }

        // The shared map is cleared and refilled, so selectPage and the pager adapter see exactly
        // the items now on the map.
        final Map<LatLng, FysClusterItem> items = RenmeVexApplication.getAppController().getHashMapItems();
        items.clear();
        final LatLngBounds.Builder bounds = LatLngBounds.builder();
        for (Map.Entry<LatLng, List<Property>> entry : byPosition.entrySet()) {
            items.put(entry.getKey(), new FysClusterItem(entry.getKey(), entry.getValue()));
            bounds.include(entry.getKey());
        }
        // Items are replaced whole and cluster() starts a new pass that redraws the markers.
        clusterManager.clearItems();
        clusterManager.addItems(items.values());
        clusterManager.cluster();

        // With no search bounds yet, the camera shows every marker.
        if (!RenmeVexApplication.getAppController().getCacheBounds().isPresent() && !items.isEmpty()) {
            // LatLngBounds.Builder.build fails with no points, which the isEmpty check prevents;
            // placeCamera makes the settle that follows search nothing.
            placeCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 0));
        }
    }

    /**
     * False once the view is unbound, since draggableView is then null.
     */
    private boolean isInfoWindowShown() {
        return draggableView != null && draggableView.getVisibility() == View.VISIBLE;
    }

    /**
     * The pages are the positions of the markers on screen, ordered by the marker set-up from the
     * tapped one.
     */
    private void showInfoWindow(final FysClusterItem item) {
        // The tapped position comes first; other item positions join only if on screen, so with
        // nothing else visible there is one page.
        final LatLngBounds visible = map.getProjection().getVisibleRegion().latLngBounds;
        final List<LatLng> positions = new ArrayList<>();
        positions.add(item.getPosition());
        for (LatLng position : RenmeVexApplication.getAppController().getHashMapItems().keySet()) {
            if (!position.equals(item.getPosition()) && visible.contains(position)) {
                positions.add(position);
            }
        }
        // On success the response's list is used; on error the list built here serves as is.
        RequestFactory.with(getOfflineManager()).setupLatLngMarkers(positions, new RequestCallback<MapData>() {
            @Override
            public void onProgress(boolean isCompleted) {
            }

            @Override
            public void onSuccess(MapData response) {
                openPages(response.getScreenMarkerPositionList(), item.getPosition());
            }

            @Override
            public void onError(Throwable error) {
                openPages(positions, item.getPosition());
            }
        });
    }

    private void openPages(List<LatLng> positions, LatLng selected) {
        // The request may answer after the view is gone; then nothing opens.
        if (mapViewPager == null) {
            return;
        }
        // A new adapter each time drops any pages of an earlier window.
        mapViewPager.setAdapter(new MapPagerAdapter(getChildFragmentManager(), positions));
        // indexOf gives -1 when the response lacks the tapped position, and max turns that into
        // page 0.
        final int page = Math.max(0, positions.indexOf(selected));
        mapViewPager.setCurrentItem(page, false);
        draggableView.setVisibility(View.VISIBLE);
        ViewHelper.anim(draggableView, container.getHeight(), 0);
        actionButton.hide();
        filterButton.hide();
        // Called directly because the pager reports no selection for the page it already shows,
        // such as page 0 of a fresh adapter; when it does report one, selectPage's guard skips the
        // repeat.
        selectPage(page);
    }

    /**
     * Focuses the marker of the page shown and centres the map on it.
     */
    private void selectPage(final int page) {
        final MapPagerAdapter adapter = (MapPagerAdapter) mapViewPager.getAdapter();
        // Null when the shared map no longer holds the page's position, and then nothing changes.
        final FysClusterItem item = RenmeVexApplication.getAppController().getHashMapItems().get(adapter.getPosition(page));
        // The page may already be selected through the pager's own listener.
        if (item == null || focusedItem.isPresent() && focusedItem.get() == item) {
            return;
        }
        // Only one marker is focused at a time, so the previous one is cleared first.
        if (focusedItem.isPresent()) {
            focusedItem.get().setFocused(false);
        }
        item.setFocused(true);
        item.setViewed(true);
        focusedItem = Optional.of(item);
        // A clustering pass redraws the marker icons.
        clusterManager.cluster();
        // This animated move settles while the window is shown, so onMapSettled searches nothing.
        map.animateCamera(CameraUpdateFactory.newLatLng(item.getPosition()));
        // The page exists once the pager has laid it out.
        mapViewPager.post(new Runnable() {
            @Override
            public void run() {
                // Null when the page has not been instantiated yet or was already destroyed.
                final InfoWindowFragment fragment = adapter.getFragment(page);
                if (fragment != null) {
                    fragment.setIsScrollable(true);
                }
            }
        });
    }

    private void closeInfoWindow() {
        // Closing an already closed window, as updateMarkers may ask, changes nothing.
        if (!isInfoWindowShown()) {
            return;
        }
        draggableView.setVisibility(View.GONE);
        // A null adapter drops every info window page.
        mapViewPager.setAdapter(null);
        if (focusedItem.isPresent()) {
            focusedItem.get().setFocused(false);
            focusedItem = Optional.absent();
            // Reclustering redraws the previously focused marker without its focus.
            clusterManager.cluster();
        }
        actionButton.show();
        // A pinned drawer keeps the filter button hidden.
        if (!isDrawerLocked) {
            filterButton.show();
        }
    }

    private void setState(State state) {
        // Every state sets the progress bar and both layouts; only LOADING and FAILURE set the
        // count text, leaving it to the caller for SUCCESS and CACHE.
        switch (state) {
            case LOADING:
                progressBar.setVisibility(View.VISIBLE);
                mapLoadingLayout.setVisibility(View.VISIBLE);
                mapErrorLayout.setVisibility(View.GONE);
                countTextView.setText(getString(R.string.loading_properties));
                break;
            case SUCCESS:
                progressBar.setVisibility(View.INVISIBLE);
                mapLoadingLayout.setVisibility(View.GONE);
                mapErrorLayout.setVisibility(View.GONE);
                break;
            case CACHE:
                progressBar.setVisibility(View.INVISIBLE);
                mapLoadingLayout.setVisibility(View.GONE);
                mapErrorLayout.setVisibility(View.GONE);
                // CACHE replaces snackBar with a new indefinite no-network snackbar whose action
                // repeats the search.
                snackBar = Snackbar.make(actionButton, getString(R.string.no_network), Snackbar.LENGTH_INDEFINITE)
                        .setActionTextColor(ContextCompat.getColor(getContext(), R.color.accent))
                        .setAction(R.string.try_again, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onTryAgainButtonClick();
                            }
                        });
                snackBar.show();
                break;
            case FAILURE:
                progressBar.setVisibility(View.INVISIBLE);
                mapLoadingLayout.setVisibility(View.GONE);
                mapErrorLayout.setVisibility(View.VISIBLE);
                countTextView.setText(getString(R.string.loading_properties_error));
                break;
        }
    }

    private enum State {
        LOADING,
        SUCCESS,
        CACHE,
        FAILURE
    }

    /**
     * Info window pages, one for each marker position. The pages alive are kept by position, so
     * an info window can reach its neighbours.
     */
    static class MapPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * The list is used as given; page index i shows positions.get(i).
         */
        private final List<LatLng> positions;
        /**
         * Holds only pages currently instantiated, keyed by page index.
         */
        private final SparseArray<InfoWindowFragment> fragments = new SparseArray<>();

        MapPagerAdapter(FragmentManager fm, List<LatLng> positions) {
            super(fm);
            this.positions = positions;
        }

        @Override
        public int getCount() {
            return positions.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Each position must have an item in the shared map; updateMarkers closes the window,
            // dropping this adapter, before it replaces the items.
            final LatLng latLng = positions.get(position);
            return InfoWindowFragment.newInstance(latLng,
                    RenmeVexApplication.getAppController().getHashMapItems().get(latLng).getPropertyList());
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // instantiateItem may hand back a restored fragment without calling getItem, so pages
            // are recorded here to cover both cases.
            final InfoWindowFragment fragment = (InfoWindowFragment) super.instantiateItem(container, position);
            fragments.put(position, fragment);
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Forgotten before the base class removes the page.
            fragments.remove(position);
            super.destroyItem(container, position, object);
        }

        /**
         * Null for a position without a live page, including one outside the pager.
         */
        InfoWindowFragment getFragment(int position) {
            return fragments.get(position);
        }

        /**
         * Maps a page index to its position; an index outside the list throws
         * IndexOutOfBoundsException.
         */
        LatLng getPosition(int position) {
            return positions.get(position);
        }
    }
}
