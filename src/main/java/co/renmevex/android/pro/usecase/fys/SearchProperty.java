/*
 * Builds property searches against either the public or the private FYS API from one shared set of
 * filter fields. Static create overloads choose the subclass and pass null for unused inputs:
 * query searches leave the four map coordinates null, and the public bound search leaves the query
 * null. At execute time each subclass first replaces certain null filters with defaults, then
 * copies every field into its API's post body and posts it. The defaults are written back into the
 * fields, so they persist on the instance after the first run. Both variants share the FYS retry
 * policy declared on the base.
 */
package co.renmevex.android.pro.usecase.fys;

import android.text.TextUtils;

import co.renmevex.android.pro.BuildConfig;
import co.renmevex.android.pro.core.api.FysPrivateApi;
import co.renmevex.android.pro.core.api.FysPublicApi;
import co.renmevex.android.pro.core.dto.fys.v1.Facet;
import co.renmevex.android.pro.core.dto.fys.v1.SearchResult;
import co.renmevex.android.pro.core.dto.fys.v1.SearchType;
import co.renmevex.android.pro.core.dto.fys.v1.request.ProPropertySearchPostBody;
import co.renmevex.android.pro.core.dto.fys.v1.request.PropertySearchPostBody;
import co.renmevex.android.pro.request.RetrofitRequest;

import com.octo.android.robospice.retry.RetryPolicy;

import java.util.Collections;
import java.util.List;

public abstract class SearchProperty<T> extends RetrofitRequest<SearchResult, T> {

    /**
     * The first public create sets both queryId and queryType to null. The private variant turns a
     * null queryType into "Agency" before sending.
     */
    protected String queryId;
    protected String queryType;
    /**
     * A null value is replaced by 0 in both variants before the body is built.
     */
    protected Integer contractType;
    protected List<Integer> propertyTypes;
    /**
     * Both variants turn null into an immutable empty list, so setSelectedFacets never receives
     * null.
     */
    protected List<Facet> selectedFacets;
    protected Long minPrice;
    protected Long maxPrice;
    protected Integer minRooms;
    protected Integer minBaths;
    /**
     * A null value becomes 0 before sending. The prices, rooms and baths have no default and are
     * sent as null when not given.
     */
    protected Integer livingArea;
    /**
     * The four corner coordinates are kept as strings and passed through unchanged. They are null
     * for the query-only create overloads.
     */
    protected String northeastLatitude;
    protected String northeastLongitude;
    protected String southwestLatitude;
    protected String southwestLongitude;
    /**
     * In the public variant this comes only from BuildConfig.AGENCY_ID. In the private variant it
     * comes from the caller and defaults to an empty SearchType.
     */
    protected SearchType searchType;
    protected Integer sortOrder;

    public SearchProperty(Class<T> retrofitedInterfaceClass) {
        super(SearchResult.class, retrofitedInterfaceClass);
    }

//region - Public API

    public static ViaPublicApi create(
            Integer contractType, List<Integer> propertyTypes, List<Facet> selectedFacets,
            Long minPrice, Long maxPrice, Integer minRooms, Integer minBaths, Integer livingArea,
            String northeastLatitude, String northeastLongitude,
            String southwestLatitude, String southwestLongitude, Integer sortOrder) {
        // Map-bound search: queryId and queryType are passed as null.
        return new ViaPublicApi(
                null, null, contractType, propertyTypes, selectedFacets, minPrice, maxPrice,
                minRooms, minBaths, livingArea, northeastLatitude, northeastLongitude,
                southwestLatitude, southwestLongitude, sortOrder);
    }

    public static ViaPublicApi create(
            String queryId, String queryType, Integer contractType, List<Integer> propertyTypes,
            List<Facet> selectedFacets, Long minPrice, Long maxPrice, Integer minRooms,
            Integer minBaths, Integer livingArea, Integer sortOrder) {
        // Query search: all four coordinates are passed as null.
        return new ViaPublicApi(
                queryId, queryType, contractType, propertyTypes, selectedFacets, minPrice,
                maxPrice, minRooms, minBaths, livingArea, null, null, null, null, sortOrder);
    }

    public static class ViaPublicApi extends SearchProperty<FysPublicApi> {

        /**
         * The public create overloads have no searchType argument, so this constructor is the only
         * place the public variant gets one.
         */
        public ViaPublicApi(
                String queryId, String queryType, Integer contractType, List<Integer> propertyTypes,
                List<Facet> selectedFacets, Long minPrice, Long maxPrice, Integer minRooms,
                Integer minBaths, Integer livingArea, String northeastLatitude,
                String northeastLongitude, String southwestLatitude,
                String southwestLongitude, Integer sortOrder) {
            super(FysPublicApi.class);
            this.queryId = queryId;
            this.queryType = queryType;
            this.contractType = contractType;
            this.propertyTypes = propertyTypes;
            this.selectedFacets = selectedFacets;
            this.minPrice = minPrice;
            this.maxPrice = maxPrice;
            this.minRooms = minRooms;
            this.minBaths = minBaths;
            this.livingArea = livingArea;
            this.northeastLatitude = northeastLatitude;
            this.northeastLongitude = northeastLongitude;
            this.southwestLatitude = southwestLatitude;
            this.southwestLongitude = southwestLongitude;
            this.sortOrder = sortOrder;
            // When the build defines a non-empty AGENCY_ID, the search is scoped by a SearchType
            // carrying that id. Otherwise searchType stays null and the body receives null.
            if (!TextUtils.isEmpty(BuildConfig.AGENCY_ID)) {
                if (searchType == null) {
                    searchType = new SearchType();
                }
                searchType.setAgencyId(BuildConfig.AGENCY_ID);
            }
        }

        @Override
        protected SearchResult execute(FysPublicApi fysPublicApi) throws Exception {
            // This must run before getPublicApiRequest so that the defaults end up in the posted
            // body.
            checkPreconditions();
            return fysPublicApi.searchProperty(getPublicApiRequest());
        }

        /**
         * Defaults are written into the fields themselves. For example, a null contractType
         * becomes 0 and stays 0 for any later execute on the same instance.
         */
        private void checkPreconditions() {
            if (livingArea == null) {
                livingArea = 0;
            }
            if (contractType == null) {
                contractType = 0;
            }
            if (selectedFacets == null) {
                selectedFacets = Collections.emptyList();
            }
        }

        /**
         * Copies each field one-to-one through chained setters. minPrice, maxPrice, minRooms,
         * minBaths, sortOrder and the coordinates may still be null here.
         */
        private PropertySearchPostBody getPublicApiRequest() {
            return new PropertySearchPostBody()
                    .setSearchType(searchType)
                    .setQueryId(queryId)
                    .setQueryType(queryType)
                    .setContractType(contractType)
                    .setPropertyTypes(propertyTypes)
                    .setSelectedFacets(selectedFacets)
                    .setMinPrice(minPrice)
                    .setMaxPrice(maxPrice)
                    .setMinRooms(minRooms)
                    .setMinBaths(minBaths)
                    .setLivingArea(livingArea)
                    .setNortheastLatitude(northeastLatitude)
                    .setNortheastLongitude(northeastLongitude)
                    .setSouthwestLatitude(southwestLatitude)
                    .setSouthwestLongitude(southwestLongitude)
                    .setSortOrder(sortOrder);
        }
    }

//endregion

//region - Private API

    public static ViaPrivateApi create(
            String queryId, String queryType, Integer contractType, List<Integer> propertyTypes,
            List<Facet> selectedFacets, Long minPrice, Long maxPrice, Integer minRooms,
            Integer minBaths, Integer livingArea, SearchType searchType, Integer sortOrder) {
        // Query search with a searchType chosen by the caller; the four coordinates are null.
        return new ViaPrivateApi(
                queryId, queryType, contractType, propertyTypes, selectedFacets, minPrice,
                maxPrice, minRooms, minBaths, livingArea, null, null, null, null,
                searchType, sortOrder);
    }

    /**
     * Bound search that may also carry a query. searchType is passed as null here and becomes an
     * empty SearchType at execute.
     */
    public static ViaPrivateApi create(
            String queryId, String queryType, Integer contractType, List<Integer> propertyTypes,
            List<Facet> selectedFacets, Long minPrice, Long maxPrice, Integer minRooms,
            Integer minBaths, Integer livingArea, String northeastLatitude,
            String northeastLongitude, String southwestLatitude, String southwestLongitude,
            Integer sortOrder) {
        return new ViaPrivateApi(
                queryId, queryType, contractType, propertyTypes, selectedFacets, minPrice,
                maxPrice, minRooms, minBaths, livingArea, northeastLatitude, northeastLongitude,
                southwestLatitude, southwestLongitude, null, sortOrder);
    }

    /**
     * Unlike the public variant, this one takes searchType from the caller and never reads
     * BuildConfig.AGENCY_ID.
     */
    public static class ViaPrivateApi extends SearchProperty<FysPrivateApi> {

        public ViaPrivateApi(
                String queryId, String queryType, Integer contractType, List<Integer> propertyTypes,
                List<Facet> selectedFacets, Long minPrice, Long maxPrice,
                Integer minRooms, Integer minBaths, Integer livingArea,
                String northeastLatitude, String northeastLongitude,
                String southwestLatitude, String southwestLongitude,
                SearchType searchType, Integer sortOrder) {
            super(FysPrivateApi.class);
            this.queryId = queryId;
            this.queryType = queryType;
            this.contractType = contractType;
            this.propertyTypes = propertyTypes;
            this.selectedFacets = selectedFacets;
            this.minPrice = minPrice;
            this.maxPrice = maxPrice;
            this.minRooms = minRooms;
            this.minBaths = minBaths;
            this.livingArea = livingArea;
            this.northeastLatitude = northeastLatitude;
            this.northeastLongitude = northeastLongitude;
            this.southwestLatitude = southwestLatitude;
            this.southwestLongitude = southwestLongitude;
            this.searchType = searchType;
            this.sortOrder = sortOrder;
        }

        @Override
        protected SearchResult execute(FysPrivateApi fysPrivateApi) throws Exception {
            // This runs first so that every default, including queryType and searchType, is
            // present in the built body.
            checkPreconditions();
            return fysPrivateApi.searchProperty(getPrivateApiRequest());
        }

        private void checkPreconditions() {
            // A search without a query type is sent as an "Agency" query. For example, the bound
            // create called with a null queryType posts queryType "Agency".
            if (queryType == null) {
                queryType = "Agency";
            }
            if (livingArea == null) {
                livingArea = 0;
            }
            if (contractType == null) {
                contractType = 0;
            }
            if (selectedFacets == null) {
                selectedFacets = Collections.emptyList();
            }
            // This makes the private body always carry a SearchType object, which is empty when
            // the caller gave none.
            if (searchType == null) {
                searchType = new SearchType();
            }
        }

        /**
         * Copies every field, including the defaulted queryType and searchType, into the pro post
         * body. Unlike the public builder it has package access rather than private.
         */
        ProPropertySearchPostBody getPrivateApiRequest() {
            return new ProPropertySearchPostBody()
                    .setQueryId(queryId)
                    .setQueryType(queryType)
                    .setContractType(contractType)
                    .setPropertyTypes(propertyTypes)
                    .setSelectedFacets(selectedFacets)
                    .setMinPrice(minPrice)
                    .setMaxPrice(maxPrice)
                    .setMinRooms(minRooms)
                    .setMinBaths(minBaths)
                    .setLivingArea(livingArea)
                    .setNortheastLatitude(northeastLatitude)
                    .setNortheastLongitude(northeastLongitude)
                    .setSouthwestLatitude(southwestLatitude)
                    .setSouthwestLongitude(southwestLongitude)
                    .setSearchType(searchType)
                    .setSortOrder(sortOrder);
        }
    }

//endregion

    @Override
    public RetryPolicy retryPolicy() {
        // Declared once on the base class, so both the public and the private variant run under
        // the shared FYS retry policy.
        return getFysRetryPolicy();
    }
}
