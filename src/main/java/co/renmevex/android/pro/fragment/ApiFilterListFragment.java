/*
 * Shows the filter panel for a property search: facet groups from a search result become filter
 * items, with a match count and loading, empty and error layouts. Every load follows one path:
 * loadFilters shows LOADING and reads the cached search criteria, then
 * GetCachedSearchCriteriaCallback either reads the cached result or runs a live search, and
 * SearchResultCallback hands the result to update, which sets the final state. Bus events start
 * reloads, and the reset and address events first save new criteria. selectedFacets is sent with
 * each search, and facetMap, rebuilt by each update, maps the ids of checked items back to facets.
 * setState reads the bound views, so loads must only run between onCreateView and onDestroyView.
 */
package co.renmevex.android.pro.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.renmevex.android.pro.R;
import co.renmevex.android.pro.account.AuthTokenManager;
import co.renmevex.android.pro.adapter.PropertyFilterListAdapter;
import co.renmevex.android.pro.analytics.Analytics;
import co.renmevex.android.pro.app.RenmeVexApplication;
import co.renmevex.android.pro.core.dto.fys.v1.Facet;
import co.renmevex.android.pro.core.dto.fys.v1.FacetGroup;
import co.renmevex.android.pro.core.dto.fys.v1.SearchCriteriaQuery;
import co.renmevex.android.pro.core.dto.fys.v1.SearchResult;
import co.renmevex.android.pro.core.util.FacetComparator;
import co.renmevex.android.pro.core.util.Facets;
import co.renmevex.android.pro.event.CameraChangeEvent;
import co.renmevex.android.pro.event.ClearAllFiltersEvent;
import co.renmevex.android.pro.event.ClearSearchPropertyListEvent;
import co.renmevex.android.pro.event.FilterChangeEvent;
import co.renmevex.android.pro.event.FilterPropertyEvent;
import co.renmevex.android.pro.event.OnResumeEvent;
import co.renmevex.android.pro.event.ResetFilterEvent;
import co.renmevex.android.pro.event.SearchFailureEvent;
import co.renmevex.android.pro.event.SearchPropertyAddressEvent;
import co.renmevex.android.pro.event.SearchPropertyListEvent;
import co.renmevex.android.pro.event.TryAgainEvent;
import co.renmevex.android.pro.model.Filter;
import co.renmevex.android.pro.model.FilterItem;
import co.renmevex.android.pro.request.RequestCallback;
import co.renmevex.android.pro.request.RequestFactory;
import co.renmevex.android.pro.util.ColorCompat;
import co.renmevex.android.pro.util.PropertyConstants;

import com.google.android.gms.maps.model.LatLngBounds;
import com.google.common.base.Optional;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.squareup.otto.Subscribe;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A fragment containing a list view.
 */
public class ApiFilterListFragment extends FysFragment {


    public static final String TAG = ApiFilterListFragment.class.getSimpleName();

    /**
     * Set by ButterKnife.bind in onCreateView and set to null again by unbind in onDestroyView;
     * setState reads these views without null checks.
     */
    @BindView(R.id.filter_list_recyclerview)
    RecyclerView filterListView;
    @BindView(R.id.filter_list_clear_textview)
    TextView clearTextView;
    @BindView(R.id.filter_list_loading_layout)
    LinearLayout loadingLayout;
    @BindView(R.id.filter_list_no_matching_layout)
    LinearLayout noMatchingLayout;
    @BindView(R.id.filter_list_error_layout)
    LinearLayout errorLayout;
    @BindView(R.id.filter_list_count_textview)
    TextView countTextview;
    @BindView(R.id.filter_list_progress_bar)
    View progressBar;

    /**
     * Facets sent with every live search; starts empty and is replaced whole by changeFilter and
     * GetCachedSearchResultCallback, or cleared in place elsewhere.
     */
    protected List<Facet> selectedFacets = Collections
            .emptyList();

    /**
     * Schema name to facet for the most recent result, swapped in by update; changeFilter resolves
     * checked item ids through it.
     */
    protected Map<String, Facet> facetMap = Collections
            .emptyMap();

    protected PropertyFilterListAdapter adapter;
    protected State state;

    /**
     * Recorded by loadFilters(boolean) and read later in GetCachedSearchCriteriaCallback; when
     * true the cached result is loaded instead of running a search.
     */
    protected boolean fromLocal = false;
    /**
     * Both set on each OnResumeEvent; the first decides whether the cached query id and type
     * become the search keyword, the second is passed only in the detail-activity search branch.
     */
    protected boolean fromPropertyDetailActivity;
    protected boolean usePublicApi;
    /**
     * When true, the criteria callback searches the cached bounds whenever they are present,
     * without checking hasBounds.
     */
    protected boolean isMapSearch = false;
    /**
     * True when the shown result came from the cache after a live search failed; forwarded in
     * FilterPropertyEvent.
     */
    protected boolean isCache = false;
    /**
     * Only stored and read back through its setter and getter in this class.
     */
    protected boolean isDiscoverSearch = false;
    /**
     * Contract type from the last cached criteria, forwarded with each FilterPropertyEvent.
     */
    protected int propertyContract = 0;

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filter_list, container, false);
        // The unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);

        countTextview.setTextColor(ColorCompat.getFilterCountTextColor(getContext()));

        // Tells the RecyclerView that adapter changes do not change its own size, so it can skip a
        // full relayout on updates.
        filterListView.setHasFixedSize(true);
        filterListView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));

        DefaultItemAnimator animator = new DefaultItemAnimator();
        filterListView.setItemAnimator(animator);
        // The adapter receives the fragment's bus, so it can post to the same bus this fragment
        // listens on.
        adapter = new PropertyFilterListAdapter(getBus());
        filterListView.setAdapter(adapter);
        return view;
    }

    protected void loadFilters() {
        // Default reload: fresh criteria and a live search, not the cached result.
        loadFilters(false);
    }

    protected void loadFilters(boolean fromLocal) {
        // LOADING is shown at once; fromLocal is stored before the request because the
        // asynchronous criteria callback reads the field, not the argument.
        setState(State.LOADING);
        this.fromLocal = fromLocal;
        RequestFactory
                .with(getOfflineManager())
                .getCachedSearchCriteria(mGetCachedSearchCriteriaCallback);
    }

    @Subscribe
    public void tryAgain(TryAgainEvent event) {
        loadFilters();
    }

    @Subscribe
    public void changeFilter(FilterChangeEvent event) {
        // Builds a new selection from every checked item across all filters, keeping only ids
        // found in facetMap. Example: items a and b checked, facetMap holds only a, so the new
        // selection is just facet a. Then it logs, stores and runs a live search.
        List<Facet> selectedFacets = Lists.newArrayList();
        for (Filter filter : event.getAllFilters()) {
            for (FilterItem item : filter.getItems()) {
                if (item.isChecked()) {
                    String id = item.getId();
                    if (facetMap.containsKey(id)) {
                        Facet facet = facetMap.get(id);
                        selectedFacets.add(facet);
                    }
                }
            }
        }
        Analytics.logFilterEvent(selectedFacets);
        this.selectedFacets = selectedFacets;
        loadFilters();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.filter_list_clear_textview)
    public void onClearTextViewClick() {
        // Other subscribers are told to clear their filters; the selection here is emptied in
        // place and a live search runs without facets.
        getBus().post(new ClearAllFiltersEvent());
        selectedFacets.clear();
        loadFilters();
    }

    @Subscribe
    public void onCameraChange(CameraChangeEvent event) {
        // A camera move reloads with a live search; the bounds used come from the app controller's
        // cached bounds, not from the event.
        loadFilters(false);
    }


    @Subscribe
    public void onResumeEvent(OnResumeEvent event) {
        // Both flags are stored before any load so the criteria callback sees this resume's
        // values.
        fromPropertyDetailActivity = event.isFromPropertyDetailActivity();
        usePublicApi = event.isUsePublicApi();
        // If loading is enabled, an updated main filter drops the selection, resets the flag and
        // searches live; otherwise the view reloads from the cached result. If loading is
        // disabled, this resume loads nothing and re-enables loading for the next one.
        if (RenmeVexApplication.getAppController().shouldLoad()) {
            if (RenmeVexApplication.getAppController().isMainFilterUpdated()) {
                selectedFacets.clear();
                RenmeVexApplication.getAppController().setIsMainFilterUpdated(false);
                loadFilters();
            } else {
                loadFilters(true);
            }
        } else {
            RenmeVexApplication.getAppController().setShouldLoad(true);
        }
    }

    @Subscribe
    public void OnResetFilterEvent(ResetFilterEvent event) {
        // Turns off bounds and saves default criteria: rent price from INDEX_TO_RENT_PRICE entries
        // 0 to 9, zero rooms, baths and living area, contract type 2, any residential type and the
        // default sorting order. The reload happens in CacheSearchCriteriaCallback after the save
        // succeeds.
        RenmeVexApplication.getAppController().setHasBounds(false);
        int minPrice = PropertyConstants.INDEX_TO_RENT_PRICE.get(0).intValue();
        int maxPrice = PropertyConstants.INDEX_TO_RENT_PRICE.get(9).intValue();
        int minRooms = 0;
        int minBaths = 0;
        int propertyContractType = 2;
        double livingArea = 0.0;
        int sortingOrder = getResources().getInteger(R.integer.default_sorting_order);
        List<Integer> propertyTypes = Arrays.asList(PropertyConstants.ANY_RESIDENTIAL);
        RequestFactory
                .with(getOfflineManager())
                .saveSearchCriteriaCache(
                        null,
                        null,
                        propertyContractType,
                        propertyTypes,
                        minPrice,
                        maxPrice,
                        minRooms,
                        minBaths,
                        livingArea,
                        null,
                        sortingOrder,
                        mCacheSearchCriteriaCallback);
    }

    @Subscribe
    public void OnSearchPropertyListEvent(SearchPropertyListEvent event) {
        // Turning bounds on makes the next non-map search use the cached bounds ahead of any
        // keyword.
        RenmeVexApplication.getAppController().setHasBounds(true);
        loadFilters();
    }

    /**
     * A search at an address: its poster has already set the bounds, so the criteria that come
     * with it are saved and CacheSearchCriteriaCallback reloads.
     */
    @Subscribe
    public void OnSearchPropertyAddressEvent(SearchPropertyAddressEvent event) {
        // Each criteria field is copied from the event's query; the two leading arguments and the
        // one before sorting order are saved as null, as in the reset handler.
        SearchCriteriaQuery query = event.getSearchCriteriaQuery();
        RequestFactory
                .with(getOfflineManager())
                .saveSearchCriteriaCache(
                        null,
                        null,
                        query.getContractType(),
                        query.getPropertyTypes(),
                        query.getMinPrice(),
                        query.getMaxPrice(),
                        query.getMinRooms(),
                        query.getMinBaths(),
                        query.getLivingArea(),
                        null,
                        query.getSortingOrder(),
                        mCacheSearchCriteriaCallback);
    }

    @Subscribe
    public void OnClearSearchPropertyListEvent(ClearSearchPropertyListEvent event) {
        // With bounds off, the next non-map search falls through to the keyword or plain branches.
        RenmeVexApplication.getAppController().setHasBounds(false);
        loadFilters();
    }

    protected void update(final SearchResult searchResult) {

        // The orientation flag is consumed here, so only the first update after an orientation
        // change skips posting FilterPropertyEvent; the panel itself still refreshes.
        if (RenmeVexApplication.getAppController().isOrientationChange()) {
            RenmeVexApplication.getAppController().setIsOrientationChange(false);
        } else {
            getBus().post(new FilterPropertyEvent(searchResult.getPropertyList(), propertyContract, searchResult.getCount(), isCache, searchResult.getFacetGroups().isEmpty()));
        }

        // The plural form is chosen by count and the count is formatted into it, so 1 and 5 select
        // different strings.
        countTextview.setText(getResources().getQuantityString(R.plurals.matches, searchResult.getCount(), searchResult.getCount()));

        // Built in local variables so facetMap is replaced only after every group is processed.
        Map<String, Facet> facetMap = Maps.newHashMap();
        List<Filter> filters = Lists.newArrayList();

        for (FacetGroup facetGroup : searchResult.getFacetGroups()) {
            Filter filter = Filter.create(facetGroup.getDisplayName());
            List<Facet> facets = facetGroup.getFacets();
            // With a comparator, the group's facet list is sorted in place and the filter keeps
            // insertion order, so items appear in that sorted order; without one, the filter keeps
            // the comparator Filter.create gave it.
            Optional<FacetComparator> comparator = Facets.getComparator(facetGroup);
            if (comparator.isPresent()) {
                filter.setItemComparator(FilterItem.SORT_INSERTION);
                Collections.sort(facets, comparator.get());
            }
            for (Facet facet : facets) {
                // The schema name is both the map key and the item id, which lets changeFilter map
                // checked items back; a schema name repeated across groups leaves the later facet
                // in the map.
                facetMap.put(facet.getSchemaName(), facet);
                FilterItem item = FilterItem.create(facet.getSchemaName());
                item.setChecked(facet.isSelected());
                item.setName(facet.getDisplayName());
                item.setNumber(facet.getCount());
                filter.getItems().add(item);
            }
            filters.add(filter);
        }

        adapter.setFilters(filters);
        this.facetMap = facetMap;

        // The clear link shows only while a selection exists; SUCCESS in setState leaves it alone,
        // so this setting persists.
        if (selectedFacets != null && clearTextView != null) {
            clearTextView.setVisibility(selectedFacets.isEmpty() ? View.GONE : View.VISIBLE);
        }

        // Each result shown is stored through the offline manager, with no callback.
        RequestFactory
                .with(getOfflineManager())
                .saveSearchResultCache(searchResult, null);

        // An empty facet list, not a zero count, is what selects NO_MATCHING.
        if (searchResult.getFacetGroups().isEmpty()) {
            setState(State.NO_MATCHING);
        } else {
            setState(State.SUCCESS);
        }
    }

    /**
     * Sets view visibility for each state. LOADING, NO_MATCHING and FAILURE replace the count text
     * and hide the clear link; SUCCESS leaves both to update, and FAILURE leaves the list's
     * visibility unchanged.
     */
    protected void setState(State state) {
        this.state = state;
        switch (state) {
            case LOADING:
                progressBar.setVisibility(View.VISIBLE);
                clearTextView.setVisibility(View.GONE);
                noMatchingLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.GONE);
                filterListView.setVisibility(View.INVISIBLE);
                loadingLayout.setVisibility(View.VISIBLE);
                countTextview.setText(getString(R.string.loading));
                break;
            case NO_MATCHING:
                progressBar.setVisibility(View.GONE);
                clearTextView.setVisibility(View.GONE);
                noMatchingLayout.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.GONE);
                filterListView.setVisibility(View.VISIBLE);
                countTextview.setText(getString(R.string.no_matching_properties));
                break;
            case SUCCESS:
                progressBar.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.GONE);
                noMatchingLayout.setVisibility(View.GONE);
                filterListView.setVisibility(View.VISIBLE);
                break;
            case FAILURE:
                progressBar.setVisibility(View.GONE);
                clearTextView.setVisibility(View.GONE);
                noMatchingLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.GONE);
                countTextview.setText(getString(R.string.error_has_occurred));
                break;
        }
    }

    /**
     * One instance of each is reused across requests; the two cached-result callbacks are created
     * per request instead.
     */
    private final SearchResultCallback mSearchResultCallback = new SearchResultCallback();

    final CacheSearchCriteriaCallback mCacheSearchCriteriaCallback = new CacheSearchCriteriaCallback();

    private final GetCachedSearchCriteriaCallback mGetCachedSearchCriteriaCallback = new GetCachedSearchCriteriaCallback();

    /**
     * LOADING lasts until update or a failure callback; NO_MATCHING means the result had no facet
     * groups.
     */
    protected enum State {
        LOADING,
        NO_MATCHING,
        FAILURE,
        SUCCESS
    }

    /**
     * Fallback after a live search fails: the cached result is shown with isCache set; if the
     * cache read also fails, a SearchFailureEvent is posted and FAILURE shown.
     */
    private final class GetOfflineCachedSearchResultCallback implements RequestCallback<SearchResult> {

        @Override
        public void onProgress(boolean inProgress) {

        }

        @Override
        public void onSuccess(SearchResult result) {
            isCache = true;
            update(result);
        }

        @Override
        public void onError(Throwable error) {
            getBus().post(new SearchFailureEvent());
            setState(State.FAILURE);
        }
    }

    /**
     * Used when fromLocal is true: restores the selection from facets flagged selected in the
     * cached result, then runs a live search with it.
     */
    private final class GetCachedSearchResultCallback implements RequestCallback<SearchResult> {

        @Override
        public void onProgress(boolean inProgress) {

        }

        @Override
        public void onSuccess(SearchResult result) {
            final List<Facet> selectedFacets = Lists.newArrayList();
            for (FacetGroup facetGroup : result.getFacetGroups()) {
                for (Facet facet : facetGroup.getFacets()) {
                    if (facet.isSelected()) {
                        selectedFacets.add(facet);
                    }
                }
            }
            ApiFilterListFragment.this.selectedFacets = selectedFacets;
            // Passing false makes the next criteria callback search live rather than read the
            // cache again, so this step does not repeat.
            loadFilters(false);
        }

        /**
         * Without the cached result, the live search runs with the selection as it is.
         */
        @Override
        public void onError(Throwable error) {
            loadFilters(false);
        }
    }

    /**
     * Runs after criteria are saved by the reset or address handlers: marks that initial search
     * criteria exist, empties the selection and reloads live.
     */
    private final class CacheSearchCriteriaCallback implements RequestCallback<SearchCriteriaQuery> {

        @Override
        public void onProgress(boolean inProgress) {

        }

        @Override
        public void onSuccess(SearchCriteriaQuery searchCriteriaQuery) {
            RenmeVexApplication.getAppController().getInitialSearchCriteria().set(true);
            selectedFacets.clear();
            loadFilters();
        }

        @Override
        public void onError(Throwable error) {
            getBus().post(new SearchFailureEvent());
            setState(State.FAILURE);
        }
    }

    /**
     * Chooses a keyword and search type, then a cached-result load or one of several
     * searchProperty calls, all reporting to mSearchResultCallback.
     */
    private final class GetCachedSearchCriteriaCallback implements RequestCallback<SearchCriteriaQuery> {

        @Override
        public void onProgress(boolean inProgress) {

        }

        @Override
        public void onSuccess(SearchCriteriaQuery searchCriteriaQuery) {
            String keyword = null;
            String searchType = null;
            AuthTokenManager authTokenManager = getAuthTokenManager();
            List<String> agencies = authTokenManager.getAccount().getAgencies();
            // The cached query id and type are used only when both are set and the view came from
            // the detail activity; otherwise a logged-in account with agencies uses its first
            // agency with type "agency"; else both stay null. Example: agencies [X, Y] and not
            // from the detail activity gives keyword X.
            if (searchCriteriaQuery.getQueryId() != null
                    && searchCriteriaQuery.getQueryType() != null
                    && fromPropertyDetailActivity) {
                keyword = searchCriteriaQuery.getQueryId();
                searchType = searchCriteriaQuery.getQueryType();
            } else if (getAuthTokenManager().isLoggedIn()
                    && !agencies.isEmpty()) {
                keyword = agencies.get(0);
                searchType = "agency";
            }
            propertyContract = searchCriteriaQuery.getContractType();
            // The cached-result path runs no search here; GetCachedSearchResultCallback restores
            // the selection and reloads.
            if (fromLocal) {
                RequestFactory
                        .with(getOfflineManager())
                        .getCachedSearchResult(new GetCachedSearchResultCallback());
            } else if (isMapSearch) {
                // A map search sends the cached bounds as northeast and southwest latitude and
                // longitude; the keyword is sent but the search type is always null.
                if (RenmeVexApplication.getAppController().getCacheBounds().isPresent()) {
                    RequestFactory
                            .with(getSpiceManager())
                            .searchProperty(
                                    false,
                                    keyword,
                                    null,
                                    searchCriteriaQuery.getContractType(),
                                    searchCriteriaQuery.getPropertyTypes(),
                                    selectedFacets,
                                    searchCriteriaQuery.getMinPrice(),
                                    searchCriteriaQuery.getMaxPrice(),
                                    searchCriteriaQuery.getMinRooms(),
                                    searchCriteriaQuery.getMinBaths(),
                                    searchCriteriaQuery.getLivingArea(),
                                    RenmeVexApplication.getAppController().getCacheBounds().get().northeast.latitude,
                                    RenmeVexApplication.getAppController().getCacheBounds().get().northeast.longitude,
                                    RenmeVexApplication.getAppController().getCacheBounds().get().southwest.latitude,
                                    RenmeVexApplication.getAppController().getCacheBounds().get().southwest.longitude,
                                    searchCriteriaQuery.getSortingOrder(),
                                    mSearchResultCallback);
                } else  {
                    RequestFactory
                            .with(getSpiceManager())
                            .searchProperty(
                                    false,
                                    keyword,
                                    null,
                                    searchCriteriaQuery.getContractType(),
                                    searchCriteriaQuery.getPropertyTypes(),
                                    selectedFacets,
                                    searchCriteriaQuery.getMinPrice(),
                                    searchCriteriaQuery.getMaxPrice(),
                                    searchCriteriaQuery.getMinRooms(),
                                    searchCriteriaQuery.getMinBaths(),
                                    searchCriteriaQuery.getLivingArea(),
                                    null,
                                    searchCriteriaQuery.getSortingOrder(),
                                    mSearchResultCallback);
                }

            } else {
                // Branch order matters: cached bounds win only when hasBounds is also true, then a
                // keyword search from the detail activity, then any keyword search, then a plain
                // search whose keyword may be null.
                if (RenmeVexApplication.getAppController().hasBounds() && RenmeVexApplication.getAppController().getCacheBounds().isPresent()) {
                    RequestFactory
                            .with(getSpiceManager())
                            .searchProperty(
                                    false,
                                    keyword,
                                    null,
                                    searchCriteriaQuery.getContractType(),
                                    searchCriteriaQuery.getPropertyTypes(),
                                    selectedFacets,
                                    searchCriteriaQuery.getMinPrice(),
                                    searchCriteriaQuery.getMaxPrice(),
                                    searchCriteriaQuery.getMinRooms(),
                                    searchCriteriaQuery.getMinBaths(),
                                    searchCriteriaQuery.getLivingArea(),
                                    RenmeVexApplication.getAppController().getCacheBounds().get().northeast.latitude,
                                    RenmeVexApplication.getAppController().getCacheBounds().get().northeast.longitude,
                                    RenmeVexApplication.getAppController().getCacheBounds().get().southwest.latitude,
                                    RenmeVexApplication.getAppController().getCacheBounds().get().southwest.longitude,
                                    searchCriteriaQuery.getSortingOrder(),
                                    mSearchResultCallback);
                } else if (!Strings.isNullOrEmpty(keyword) && !Strings.isNullOrEmpty(searchType) && fromPropertyDetailActivity) {
                    // Only this branch passes usePublicApi and the query's own search type, placed
                    // where the other non-bounds calls pass null.
                    RequestFactory
                            .with(getSpiceManager())
                            .searchProperty(
                                    usePublicApi,
                                    keyword,
                                    searchType,
                                    searchCriteriaQuery.getContractType(),
                                    searchCriteriaQuery.getPropertyTypes(),
                                    selectedFacets,
                                    searchCriteriaQuery.getMinPrice(),
                                    searchCriteriaQuery.getMaxPrice(),
                                    searchCriteriaQuery.getMinRooms(),
                                    searchCriteriaQuery.getMinBaths(),
                                    searchCriteriaQuery.getLivingArea(),
                                    searchCriteriaQuery.getSearchType(),
                                    searchCriteriaQuery.getSortingOrder(),
                                    mSearchResultCallback);
                } else if (!Strings.isNullOrEmpty(keyword) && !Strings.isNullOrEmpty(searchType)) {
                    // Same as the detail-activity branch but with the public flag false and null
                    // in that slot.
                    RequestFactory
                            .with(getSpiceManager())
                            .searchProperty(
                                    false,
                                    keyword,
                                    searchType,
                                    searchCriteriaQuery.getContractType(),
                                    searchCriteriaQuery.getPropertyTypes(),
                                    selectedFacets,
                                    searchCriteriaQuery.getMinPrice(),
                                    searchCriteriaQuery.getMaxPrice(),
                                    searchCriteriaQuery.getMinRooms(),
                                    searchCriteriaQuery.getMinBaths(),
                                    searchCriteriaQuery.getLivingArea(),
                                    null,
                                    searchCriteriaQuery.getSortingOrder(),
                                    mSearchResultCallback);
                } else {
                    // Reached when there are no usable bounds and no keyword and type pair; the
                    // search type is null.
                    RequestFactory
                            .with(getSpiceManager())
                            .searchProperty(
                                    false,
                                    keyword,
                                    null,
                                    searchCriteriaQuery.getContractType(),
                                    searchCriteriaQuery.getPropertyTypes(),
                                    selectedFacets,
                                    searchCriteriaQuery.getMinPrice(),
                                    searchCriteriaQuery.getMaxPrice(),
                                    searchCriteriaQuery.getMinRooms(),
                                    searchCriteriaQuery.getMinBaths(),
                                    searchCriteriaQuery.getLivingArea(),
                                    null,
                                    searchCriteriaQuery.getSortingOrder(),
                                    mSearchResultCallback);
                }

            }
        }

        @Override
        public void onError(Throwable error) {
            // A failed criteria read ends the load: other subscribers hear of the failure and the
            // error layout shows.
            getBus().post(new SearchFailureEvent());
            setState(State.FAILURE);
        }
    }

    /**
     * Live results are marked not cached; a failed live search falls back to the cached result
     * through GetOfflineCachedSearchResultCallback instead of showing an error at once.
     */
    private final class SearchResultCallback implements RequestCallback<SearchResult> {

        @Override
        public void onProgress(boolean inProgress) {

        }

        @Override
        public void onSuccess(SearchResult result) {
            isCache = false;
            update(result);
        }

        @Override
        public void onError(Throwable error) {
            RequestFactory
                    .with(getOfflineManager())
                    .getCachedSearchResult(new GetOfflineCachedSearchResultCallback());
        }
    }

    /**
     * Read only in the criteria callback, so a change takes effect on the next load.
     */
    public void setIsMapSearch(boolean isMapSearch) {
        this.isMapSearch = isMapSearch;
    }

    public void setIsDiscoverSearch(boolean isDiscoverSearch) {
        this.isDiscoverSearch = isDiscoverSearch;
    }

    public boolean isDiscoverSearch() {
        return isDiscoverSearch;
    }
}
