/*
 * Shows a filterable list of properties opened from a detail screen, with a filter drawer on the
 * right edge. Each resume reads the cached search criteria, writes them back to the cache tagged
 * with this screen's query id and type, and on success posts an OnResumeEvent on the bus. Results
 * come in as a FilterPropertyEvent, which stores them and rebuilds the adapter and subtitle. A
 * State field decides which of the loading, error and list views are visible, and the drawer
 * listener reads it to decide whether the filter button shows. The list and the total count
 * survive rotation through the saved-instance bundle.
 */
package co.renmevex.android.pro.screen.dashboard.property;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.renmevex.android.pro.R;
import co.renmevex.android.pro.app.RenmeVexApplication;
import co.renmevex.android.pro.app.FysAnalyticsActivity;
import co.renmevex.android.pro.core.dto.fys.v1.Property;
import co.renmevex.android.pro.core.dto.fys.v1.SearchCriteriaQuery;
import co.renmevex.android.pro.core.dto.fys.v1.SearchType;
import co.renmevex.android.pro.event.FilterPropertyEvent;
import co.renmevex.android.pro.event.OnResumeEvent;
import co.renmevex.android.pro.fragment.ApiFilterListFragment;
import co.renmevex.android.pro.gms.FysGoogleApiClient;
import co.renmevex.android.pro.intent.FromDetailIntent;
import co.renmevex.android.pro.request.RequestCallback;
import co.renmevex.android.pro.request.RequestFactory;
import co.renmevex.android.pro.screen.searchcriteria.SearchCriteriaActivity;
import co.renmevex.android.pro.service.FysSpiceManager;
import co.renmevex.android.pro.util.IntentsUtil;
import co.renmevex.android.pro.util.PropertyConstants;
import co.renmevex.android.pro.util.ValidatorUtil;
import co.renmevex.android.pro.widget.AutoFitRecyclerView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.places.Places;
import com.google.common.base.Optional;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.parceler.Parcels;

public class PropertyListFromDetailActivity extends FysAnalyticsActivity {

    /**
     * Request code for the search criteria screen; onActivityResult reacts only when this code
     * comes back with RESULT_OK.
     */
    private static final int REQUEST_CODE = 12;
    /**
     * Request code for the Play services error dialog, derived through IntentsUtil from a string
     * resource id.
     */
    private static final int PLAY_SERVICES_REQUEST = IntentsUtil.getRequestCode(R.string.common_google_play_services_unknown_issue);

    @BindView(R.id.property_list_no_matching_layout)
    LinearLayout noMatchingLayout;
    @BindView(R.id.property_from_detail_list_error_layout)
    LinearLayout errorLayout;
    @BindView(R.id.error_text)
    TextView errorText;
    @BindView(R.id.progress_bar)
    View progressBar;
    @BindView(R.id.close_filter_button)
    FloatingActionButton closeFilterButton;
    @BindView(R.id.property_from_project_list_drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.container_property_project)
    AutoFitRecyclerView propertyListView;
    @BindView(R.id.property_list_loading_layout)
    LinearLayout loadingLayout;

    /**
     * Set in onCreate only when the schema name extra equals "PUBLIC_API". It picks the cache path
     * in GetCachedSearchCriteriaCallback and the flag passed to both adapters.
     */
    private boolean usePublicApi;

    /**
     * Copied from the cached criteria on each successful read. onResetFilterButtonClick declares
     * its own local of the same name and does not touch this field.
     */
    int contractType;
    PropertyListAdapter adapter;

    @BindView(R.id.filter_button)
    FloatingActionButton actionButton;

    /**
     * type and queryId come from the intent extras and are passed to saveSearchCriteriaCache, so
     * the cached criteria carry the detail this list was opened from.
     */
    private String type;
    private String queryId;
    /**
     * Total number of matches from the last FilterPropertyEvent. It appears in the subtitle only
     * when 500 or more items are loaded, and it is saved across rotation.
     */
    private int count;

    /**
     * setState changes views only for LOADING, SUCCESS and FAILURE. The drawer listener also reads
     * NO_MATCHING, NO_MATCHING_SEARCH and CACHE, and keeps the filter button hidden in any of
     * those four states.
     */
    private enum State {
        CACHE, LOADING, NO_MATCHING, NO_MATCHING_SEARCH, NO_PROPERTIES, FAILURE, SUCCESS
    }

    private State state;
    /**
     * True in the saved bundle only when the drawer was open at save time. It brings back the
     * close button and is cleared at the end of onCreate.
     */
    private boolean isRotate;
    /**
     * Absent until the first results arrive or a list is restored. onSaveInstanceState writes a
     * list only when this is present and not empty.
     */
    private Optional<List<Property>> propertyList = Optional.absent();

    // callbacks
    private final GetCachedSearchCriteriaCallback mGetCachedSearchCriteriaCallback = new GetCachedSearchCriteriaCallback();
    private final CacheSearchCriteriaCallback mCacheSearchCriteriaCallback = new CacheSearchCriteriaCallback();

    /**
     * Ties the close button to the drawer's slide and the filter button to the drawer's state. It
     * is added in onResume and removed in onPause, so there is one registration per resume.
     */
    DrawerLayout.DrawerListener mDrawerListener = new DrawerLayout.DrawerListener() {
        @Override
        public void onDrawerSlide(View drawerView, float slideOffset) {
            if (closeFilterButton != null) {
                closeFilterButton.setAlpha(slideOffset);
                // Example: if the drawer width dimension is 300 px, a slideOffset of 0.5 gives
                // alpha 0.5 and a shift of 150 px to the left, so the button follows the drawer
                // edge. At offset 0 it is hidden.
                closeFilterButton.setTranslationX(0 - getResources().getDimension(R.dimen.navigation_drawer_width) * slideOffset);
                closeFilterButton.setVisibility(slideOffset == 0 ? View.GONE : View.VISIBLE);
            }
        }

        @Override
        public void onDrawerOpened(View drawerView) {
        }

        @Override
        public void onDrawerClosed(View drawerView) {
        }

        @Override
        public void onDrawerStateChanged(int newState) {
            if (drawerLayout != null && actionButton != null) {
                // While settling, the button is shown only if the drawer reports open and the
                // state is not one of the four blocking states; otherwise it is hidden.
                if (newState == DrawerLayout.STATE_SETTLING) {
                    if (drawerLayout.isDrawerOpen(Gravity.END) && state != State.NO_MATCHING_SEARCH && state != State.NO_MATCHING && state != State.CACHE && state != State.FAILURE) {
                        actionButton.show();
                    } else {
                        actionButton.hide();
                    }
                }
                // At rest, the button is visible only when the drawer is closed and the state is
                // not blocking.
                if (newState == DrawerLayout.STATE_IDLE) {
                    if (drawerLayout.isDrawerOpen(Gravity.END) || state == State.NO_MATCHING_SEARCH || state == State.NO_MATCHING || state == State.CACHE || state == State.FAILURE)
                        actionButton.hide();
                    else actionButton.show();
                }
                // Dragging can only hide the button. It never shows it, so a drag that starts from
                // the open drawer leaves the button as it was.
                if (newState == DrawerLayout.STATE_DRAGGING) {
                    if (!drawerLayout.isDrawerOpen(Gravity.END) || state == State.NO_MATCHING_SEARCH || state == State.NO_MATCHING || state == State.CACHE || state == State.FAILURE)
                        actionButton.hide();
                }
            }

        }
    };

    /**
     * Runs after onCreate and reads isRotate from the bundle again, because onCreate cleared it.
     * It repeats the close-button restore for the open-drawer case.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        isRotate = savedInstanceState.getBoolean("isRotate");
        if (isRotate) {
            closeFilterButton.show();
            closeFilterButton.setVisibility(View.VISIBLE);
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_property_from_project_list);
        // Binding must follow setContentView; the bound views used everywhere below, and in the
        // drawer listener, exist only after this call.
        ButterKnife.bind(this);
        String title = getIntent().getStringExtra(FromDetailIntent.EXTRA_NAME_TITLE);
        Toolbar toolbar = (Toolbar) findViewById(R.id.actionBar);
        String schemaName = getIntent().getStringExtra(FromDetailIntent.EXTRA_SCHEMA_NAME);
        queryId = getIntent().getStringExtra(FromDetailIntent.EXTRA_ID);
        type = getIntent().getStringExtra(FromDetailIntent.EXTRA_TYPE);
        // Resets the shared application flags: no map bounds, and the main filter marked as
        // updated.
        RenmeVexApplication.getAppController().setHasBounds(false);
        RenmeVexApplication.getAppController().setIsMainFilterUpdated(true);

        if ("PUBLIC_API".equals(schemaName)) {
            usePublicApi = true;
        }
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(title);
        FysSpiceManager spiceManager;
        List<Property> emptyProperties;

        emptyProperties = new ArrayList<Property>();
        propertyListView.setHasFixedSize(true);
        propertyListView.setItemAnimator(new DefaultItemAnimator());
        setTitle(title);
        spiceManager = (FysSpiceManager) getSpiceManager();
        // The filter fragment is declared in the layout. It is switched to non-map search and then
        // re-attached under its TAG.
        ApiFilterListFragment frag = (ApiFilterListFragment) getSupportFragmentManager().findFragmentById(R.id.filter_drawer_container);
        frag.setIsMapSearch(false);
        getSupportFragmentManager().beginTransaction().replace(R.id.filter_drawer_container, frag, ApiFilterListFragment.TAG).commit();

        if (closeFilterButton != null) {
            closeFilterButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCloseFilterButtonClick();
                }
            });
        }

        actionButton.show();
        // On recreation, count and the unwrapped Parceler list are restored and shown directly. If
        // the bundle holds no list, because it was empty or still loading when saved, neither
        // state nor adapter is set here, and the onResume reload fills them.
        if (savedInstanceState != null) {
            count = savedInstanceState.getInt("count");
            isRotate = savedInstanceState.getBoolean("isRotate");
            if (isRotate) {
                closeFilterButton.show();
                closeFilterButton.setVisibility(View.VISIBLE);
            }

            if (savedInstanceState.containsKey("propertyList")) {
                count = savedInstanceState.getInt("count");
                ArrayList<Property> propertyList = new ArrayList<>();

                for (Parcelable parcelable : savedInstanceState.getParcelableArrayList("propertyList")) {
                    propertyList.add(Parcels.unwrap(parcelable));
                }

                this.propertyList = Optional.of(propertyList);
                updatePropertyList(propertyList);
            }
        } else {
            // On a fresh start, the loading views show and an empty adapter is attached until the
            // first FilterPropertyEvent arrives.
            setState(State.LOADING);
            propertyListView.setAdapter(new PropertyListAdapter(this, "",
                    spiceManager, emptyProperties, usePublicApi));
        }
        isRotate = false;
    }

    @Override
    protected void onPause() {
        if (drawerLayout != null) {
            drawerLayout.removeDrawerListener(mDrawerListener);
        }
        super.onPause();
    }

    @OnClick(R.id.filter_button)
    public void onFilterButtonClick() {
        // Scroll callbacks are cleared before the drawer opens. The drawer is opened only if it is
        // not already open.
        propertyListView.setScrollViewCallbacks(null);
        boolean isDrawerOpen = drawerLayout.isDrawerOpen(Gravity.END);
        if (!isDrawerOpen) {
            drawerLayout.openDrawer(Gravity.END);
        }
    }

    @Override
    protected void onResume() {
        // Starts the load chain on every return to the foreground: cached criteria, then
        // GetCachedSearchCriteriaCallback, then a re-cache, then CacheSearchCriteriaCallback.
        RequestFactory.with(getOfflineManager()).getCachedSearchCriteria(mGetCachedSearchCriteriaCallback);
        drawerLayout.addDrawerListener(mDrawerListener);
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            closeFilterButton.setVisibility(View.VISIBLE);
        }
        super.onResume();
    }

    public void onCloseFilterButtonClick() {
        drawerLayout.closeDrawer(Gravity.END);
    }


    @Subscribe
    public void onFilterPropertyEvent(FilterPropertyEvent event) {
        // Keeps both the list and the total count, so onSaveInstanceState can write them and the
        // subtitle can show the count.
        propertyList = Optional.of(event.getProperties());
        count = event.getCount();
        updatePropertyList(propertyList.get());
    }

    public void updatePropertyList(List<Property> propertyList) {
        FysSpiceManager spiceManager = (FysSpiceManager) getSpiceManager();

        // For an empty result, the drawer is locked closed unless it is open, the no-matching view
        // shows and the filter button hides. setState(SUCCESS) still runs below, so the empty list
        // view becomes visible as well.
        if (propertyList.size() == 0) {
            if (!drawerLayout.isDrawerOpen(Gravity.END)) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }
            noMatchingLayout.setVisibility(View.VISIBLE);
            actionButton.hide();

            getSupportActionBar().setSubtitle(R.string.no_matching);
        } else {
            // Example: 500 loaded items with a count of 1200 fill the "showing" string with 500,
            // 1200 and an empty third argument. For 12 loaded items, the plural string is chosen
            // by 12 and formatted with 12.
            if (propertyList.size() >= 500) {
                getSupportActionBar().setSubtitle(getResources().getString(R.string.showing_x_units_available, propertyList.size(), count, ""));
            } else {
                getSupportActionBar().setSubtitle(getResources().getQuantityString(R.plurals.units_available, propertyList.size(), propertyList.size()));
            }
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            noMatchingLayout.setVisibility(View.GONE);
            actionButton.show();
        }
        // The first agency of the account when one exists; otherwise an empty id.
        String agencyId = "";
        if(getAuthTokenManager().getAccount() != null && getAuthTokenManager().getAccount().getAgencies() != null && !getAuthTokenManager().getAccount().getAgencies().isEmpty())
            agencyId = getAuthTokenManager().getAccount().getAgencies().get(0);
        // Each update builds a fresh adapter rather than changing the current one. It uses the
        // public flag, but passes false and null for the other options.
        adapter = new PropertyListAdapter(this, agencyId,
                spiceManager, propertyList, false, null, usePublicApi);
        propertyListView.setAdapter(adapter);
        setState(State.SUCCESS);
    }

    @OnClick(R.id.reset_filter)
    public void onResetFilterButtonClick() {
        // Writes default criteria to the cache with a null query id and type: contract type 2,
        // rent price indices 0 to 9, no room, bath or area minimum, any residential type, and the
        // default sort. The callback is GetCachedSearchCriteriaCallback, so a success then
        // re-caches the defaults under this screen's queryId and type.
        RenmeVexApplication.getAppController().setHasBounds(false);
        final int minPrice = PropertyConstants.INDEX_TO_RENT_PRICE.get(0);
        final int maxPrice = PropertyConstants.INDEX_TO_RENT_PRICE.get(9);
        final int minRooms = 0;
        final int minBaths = 0;
        final int contractType = 2;
        final double minArea = 0;
        final Integer[] anyProperty = PropertyConstants.ANY_RESIDENTIAL;
        final int sortingOrder = getResources().getInteger(R.integer.default_sorting_order);
        final List<Integer> typesList = Arrays.asList(anyProperty);
        setState(State.LOADING);
        getSupportActionBar().setSubtitle("");

        RequestFactory.with(getOfflineManager()).saveSearchCriteriaCache(null, null,
                contractType, typesList, minPrice, maxPrice, minRooms,
                minBaths, minArea, null, sortingOrder, mGetCachedSearchCriteriaCallback);
    }

    @OnClick(R.id.refresh)
    public void refresh() {
        // Hides the error and shows loading, then reads the criteria through the spice manager
        // instead of the offline manager. The chain after that is the same as in onResume.
        errorLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        RequestFactory.with(getSpiceManager()).getCachedSearchCriteria(mGetCachedSearchCriteriaCallback);
    }


    @Override
    protected FysGoogleApiClient onCreateGoogleApiClient() {
        // Returns the client only when Play services report SUCCESS. SERVICE_MISSING returns null
        // with no dialog. Any other code shows the error dialog and also returns null.
        int result = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        FysGoogleApiClient googleApiClient = null;

        if (result == ConnectionResult.SUCCESS) {
            googleApiClient = mGoogleApiClient;
        } else if (ConnectionResult.SERVICE_MISSING != result) {
            GooglePlayServicesUtil.getErrorDialog(result, this, PLAY_SERVICES_REQUEST, new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                }
            }).show();
        }

        return googleApiClient;
    }

    /**
     * The client is built with the Places geo data and location APIs. Its callbacks add nothing
     * beyond super.
     */
    private final FysGoogleApiClient mGoogleApiClient = new FysGoogleApiClient() {
        @Override
        protected void onConfigGoogleApiClientBuilder(@NonNull GoogleApiClient.Builder builder) {
            builder.addApi(Places.GEO_DATA_API);
            builder.addApi(LocationServices.API);
        }

        @Override
        public void onConnected(GoogleApiClient googleApiClient, Bundle bundle) {
        }

        @Override
        public void onConnectionFailed(@NonNull com.google.android.gms.common.ConnectionResult connectionResult) {
            super.onConnectionFailed(connectionResult);
        }

        @Override
        public void disconnect() {
            super.disconnect();
        }

        @Override
        public void onConnectionSuspended(int cause) {
            super.onConnectionSuspended(cause);
        }
    };

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The isRotate key is written only when the drawer is open; onCreate reads a missing key
        // as false.
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            outState.putBoolean("isRotate", true);
        }
        if (propertyList.isPresent()) {
            List<Property> propertyList = this.propertyList.get();
            // The list and count are saved only when the list is not empty and the loading layout
            // is not showing. This way the bundle holds results only while they are on screen.
            if (propertyList != null && !propertyList.isEmpty() && !loadingLayout.isShown()) {
                ArrayList<Parcelable> parcelableList = new ArrayList<>();
                for (Property p : propertyList) {
                    parcelableList.add(Parcels.wrap(p));
                }

                outState.putParcelableArrayList("propertyList", parcelableList);
                outState.putInt("count", count);
            }
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.property_project_list, menu);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Set after super.onBackPressed, so the finishing screen leaves with the swipe-back
        // animation.
        overridePendingTransition(0, R.anim.swipe_back_left);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // true marks the home and filter items as handled. Other items defer to super.
        boolean result = true;

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.menu_item_filter:
                Intent intent = new Intent(PropertyListFromDetailActivity.this, SearchCriteriaActivity.class);
                startActivityForResult(intent, REQUEST_CODE);
                overridePendingTransition(R.anim.swipe_right, R.anim.no_anim);
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only switches to the loading views. The actual reload comes from onResume, which runs
        // after this callback.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            setState(State.LOADING);
        }
    }

    /**
     * Records the state for the drawer listener. Only LOADING, SUCCESS and FAILURE change views.
     */
    private void setState(State state) {
        this.state = state;
        switch (state) {
            case LOADING:
                // LOADING leaves errorLayout as it is; refresh hides it itself before reloading.
                noMatchingLayout.setVisibility(View.GONE);
                propertyListView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.VISIBLE);
                break;
            case SUCCESS:
                errorLayout.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);
                propertyListView.setVisibility(View.VISIBLE);
                break;
            case FAILURE:
                loadingLayout.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Reads the current criteria and saves them again under this screen's queryId and type. The
     * store and the SearchType depend on the mode.
     */
    private final class GetCachedSearchCriteriaCallback implements RequestCallback<SearchCriteriaQuery> {

        @Override
        public void onProgress(boolean isCompleted) {
        }

        @Override
        public void onSuccess(final SearchCriteriaQuery response) {
            contractType = response.getContractType();

            // Not public with a valid user id: offline store, and a SearchType holding the first
            // agency. Public: offline store, no SearchType. Not public with an invalid id: spice
            // manager, no SearchType.
            if (!usePublicApi && ValidatorUtil.isIdValid(getAuthTokenManager().getUserId())) {
                SearchType searchType = new SearchType();
                // Requires the account to have at least one agency; get(0) on an empty list
                // throws.
                searchType.setAgencyId(getAuthTokenManager().getAccount().getAgencies().get(0));

                // cache search criteria
                RequestFactory.with(getOfflineManager()).saveSearchCriteriaCache(queryId, type, response.getContractType(),
                        response.getPropertyTypes(), response.getMinPrice(), response.getMaxPrice(), response.getMinRooms(),
                        response.getMinBaths(), response.getLivingArea(), searchType, response.getSortingOrder(), mCacheSearchCriteriaCallback);
            } else if (usePublicApi) {
                // cache search criteria
                RequestFactory.with(getOfflineManager()).saveSearchCriteriaCache(queryId, type, response.getContractType(),
                        response.getPropertyTypes(), response.getMinPrice(), response.getMaxPrice(), response.getMinRooms(),
                        response.getMinBaths(), response.getLivingArea(), null, response.getSortingOrder(), mCacheSearchCriteriaCallback);
            } else {
                // cache search criteria
                RequestFactory.with(getSpiceManager()).saveSearchCriteriaCache(queryId, type, response.getContractType(),
                        response.getPropertyTypes(), response.getMinPrice(), response.getMaxPrice(), response.getMinRooms(),
                        response.getMinBaths(), response.getLivingArea(), null, response.getSortingOrder(), mCacheSearchCriteriaCallback);
            }
        }

        @Override
        public void onError(Throwable throwable) {
            // Shows the error view. The no-internet text is set only when there is no active
            // network that is connected or connecting; otherwise errorText keeps its previous
            // text.
            ConnectivityManager cm =
                    (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            boolean isConnected = activeNetwork != null &&
                    activeNetwork.isConnectedOrConnecting();
            setState(State.FAILURE);
            if (!isConnected) {
                errorText.setText(getString(R.string.no_internet_connection));
            }
        }
    }

    /**
     * End of the chain. A successful save posts OnResumeEvent(true, usePublicApi) on the bus.
     */
    private final class CacheSearchCriteriaCallback implements RequestCallback<SearchCriteriaQuery> {

        @Override
        public void onProgress(boolean isCompleted) {

        }

        @Override
        public void onSuccess(SearchCriteriaQuery response) {
            getBus().post(new OnResumeEvent(true, usePublicApi));
        }

        @Override
        public void onError(Throwable throwable) {
            ConnectivityManager cm =
                    (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            boolean isConnected = activeNetwork != null &&
                    activeNetwork.isConnectedOrConnecting();
            // As in the read callback, but the text is set before the state change, and the filter
            // button is also hidden.
            if (!isConnected) {
                errorText.setText(getString(R.string.no_internet_connection));
            }
            setState(State.FAILURE);
            actionButton.hide();
        }
    }

}
