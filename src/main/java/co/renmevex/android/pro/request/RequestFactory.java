/*
 * Turns app-level calls into RoboSpice requests. Each public method builds a request through that
 * request type's static create factory, wraps the caller's optional RequestCallback in a
 * RequestCallbackProcessor and hands both to the single SpiceManager given to with(). Property
 * searches funnel through one private method that picks a map-bounds request or a name/group
 * request, depending on whether all four coordinates are present, and then picks the public or
 * non-public factory overload. Only property detail passes a cache key and duration explicitly. No
 * method returns a result; everything arrives through the callback.
 */
package co.renmevex.android.pro.request;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import co.renmevex.android.pro.account.AuthTokenManager;
import co.renmevex.android.pro.core.dto.fys.v1.Account;
import co.renmevex.android.pro.core.dto.fys.v1.Agency;
import co.renmevex.android.pro.core.dto.fys.v1.AgencyDirectoryInfo;
import co.renmevex.android.pro.core.dto.fys.v1.EnquiryProperty;
import co.renmevex.android.pro.core.dto.fys.v1.EnquiryRepresentant;
import co.renmevex.android.pro.core.dto.fys.v1.EnquiryResponse;
import co.renmevex.android.pro.core.dto.fys.v1.EnquirySender;
import co.renmevex.android.pro.core.dto.fys.v1.Facet;
import co.renmevex.android.pro.core.dto.fys.v1.NeighborhoodDirectoryInfo;
import co.renmevex.android.pro.core.dto.fys.v1.ProjectDirectoryInfo;
import co.renmevex.android.pro.core.dto.fys.v1.PropertyDetail;
import co.renmevex.android.pro.core.dto.fys.v1.SearchCriteriaQuery;
import co.renmevex.android.pro.core.dto.fys.v1.SearchResult;
import co.renmevex.android.pro.core.dto.fys.v1.SearchSuggestions;
import co.renmevex.android.pro.core.dto.fys.v1.SearchType;
import co.renmevex.android.pro.core.dto.google.place.PlaceDetailsResponse;
import co.renmevex.android.pro.model.MapData;
import co.renmevex.android.pro.usecase.fys.ForgotPassword;
import co.renmevex.android.pro.usecase.fys.GetAgency;
import co.renmevex.android.pro.usecase.fys.GetAgencyDirectory;
import co.renmevex.android.pro.usecase.fys.GetNeighborhoodDirectory;
import co.renmevex.android.pro.usecase.fys.GetProjectDirectory;
import co.renmevex.android.pro.usecase.fys.GetPropertyDetail;
import co.renmevex.android.pro.usecase.fys.GetSearchSuggestions;
import co.renmevex.android.pro.usecase.fys.Login;
import co.renmevex.android.pro.usecase.fys.Register;
import co.renmevex.android.pro.usecase.fys.SearchProperty;
import co.renmevex.android.pro.usecase.fys.SendEnquiry;
import co.renmevex.android.pro.usecase.google.GetPlaceDetails;
import co.renmevex.android.pro.usecase.local.GetCachedSearchCriteria;
import co.renmevex.android.pro.usecase.local.GetCachedSearchResult;
import co.renmevex.android.pro.usecase.local.SaveSearchCriteriaCache;
import co.renmevex.android.pro.usecase.local.SaveSearchResultCache;
import co.renmevex.android.pro.usecase.local.SetupLatLngMarkers;

import com.google.android.gms.maps.model.LatLng;
import com.octo.android.robospice.SpiceManager;

import java.util.List;

/**
 * Give interfaces defining Spice requests.
 * User must call {@link #with(SpiceManager)} to create an instance from constructor
 */
public class RequestFactory {
    /**
     * Never null, and every request made through this instance is sent through it.
     */
    private final SpiceManager manager;

    /**
     * Private so that with() is the only way to obtain an instance.
     */
    private RequestFactory(SpiceManager manager) {
        // Fails fast, so later execute calls never meet a null manager.
        if (manager == null) {
            throw new IllegalArgumentException("SpiceManager must not be null");
        }

        this.manager = manager;
    }

    /**
     * Return an entry instance of interfaces that defines spice requests of FYS.
     * @param manager The spice manager, must not be {@code null}
     */
    public static RequestFactory with(SpiceManager manager) {
        // Each call builds a new wrapper; it holds no state besides the manager, so an instance
        // can be created for each use.
        return new RequestFactory(manager);
    }

    public void forgotPassword(String userEmail, @Nullable RequestCallback<Void> callback) {
        final ForgotPassword request = ForgotPassword.create(userEmail);
        // A fresh listener per call ties this callback to this request only; with a null callback
        // the outcome is only logged.
        manager.execute(request, new RequestCallbackProcessor<Void>(callback));
    }

    /**
     * agencyId is passed as given; no empty check happens here, unlike in getPropertyDetail.
     */
    public void getAgency(String agencyId, @Nullable RequestCallback<Agency> callback) {
        final GetAgency request = GetAgency.create(agencyId);
        manager.execute(request, new RequestCallbackProcessor<Agency>(callback));
    }

    public void getAgencyDirectory(@Nullable RequestCallback<AgencyDirectoryInfo[]> callback) {
        // The directory calls take no arguments, and the callback receives an array of entries.
        final GetAgencyDirectory request = GetAgencyDirectory.create();
        manager.execute(request, new RequestCallbackProcessor<AgencyDirectoryInfo[]>(callback));
    }

    public void getNeighborhoodDirectory(@Nullable RequestCallback<NeighborhoodDirectoryInfo[]> callback) {
        final GetNeighborhoodDirectory request = GetNeighborhoodDirectory.create();
        manager.execute(request, new RequestCallbackProcessor<NeighborhoodDirectoryInfo[]>(callback));
    }

    public void getProjectDirectory(@Nullable RequestCallback<ProjectDirectoryInfo[]> callback) {
        final GetProjectDirectory request = GetProjectDirectory.create();
        manager.execute(request, new RequestCallbackProcessor<ProjectDirectoryInfo[]>(callback));
    }

    /**
     * agencyId is optional, while projectId is always passed to the request.
     */
    public void getPropertyDetail(
            @Nullable String agencyId,
            String projectId,
            @Nullable RequestCallback<PropertyDetail> callback) {
        final GetPropertyDetail getPropertyDetail;
        // TextUtils.isEmpty treats null and "" alike, so both pick the project-only request; any
        // non-empty agency id, even " ", picks the two-argument form.
        if (TextUtils.isEmpty(agencyId)) {
            getPropertyDetail = GetPropertyDetail.create(projectId);
        } else {
            getPropertyDetail = GetPropertyDetail.create(agencyId, projectId);
        }

        // The request itself decides which cache mode is used.
        if (getPropertyDetail.isAcceptingDirtyCache()) {
            // Delivers any cached copy first, expired or not, then loads from the network if that
            // copy is older than the request's cache duration.
            manager.getFromCacheAndLoadFromNetworkIfExpired(
                    getPropertyDetail,
                    getPropertyDetail.getCacheKey(),
                    getPropertyDetail.getCacheDurationInMillis(),
                    new RequestCallbackProcessor<>(callback)
            );
        } else {
            // Uses the cached copy while it is within the cache duration; otherwise it loads from
            // the network and caches the result under the same key.
            manager.execute(
                    getPropertyDetail,
                    getPropertyDetail.getCacheKey(),
                    getPropertyDetail.getCacheDurationInMillis(),
                    new RequestCallbackProcessor<>(callback)
            );
        }
    }

    public void getSearchSuggestions(String term, @Nullable RequestCallback<SearchSuggestions> callback) {
        final GetSearchSuggestions getSearchSuggestions = GetSearchSuggestions.create(term);
        // The term is passed as given; no trimming or empty check happens here.
        manager.execute(getSearchSuggestions, new RequestCallbackProcessor<SearchSuggestions>(callback));
    }

    public void login(AuthTokenManager authTokenManager, String userEmail, String password, @Nullable RequestCallback<Account> callback) {
        // The token manager is handed on to the request and is not used here.
        final Login login = Login.create(authTokenManager, userEmail, password);
        manager.execute(login, new RequestCallbackProcessor<Account>(callback));
    }

    /**
     * Sends registration data without a password. The callback is typed Void, so the response
     * passed to onSuccess can only be null.
     */
    public void register(
            String companyName,
            String contactName,
            String phone,
            String email,
            int accountType,
            boolean isReceiveNewsletters,
            @Nullable RequestCallback<Void> callback
    ) {
        final Register request =
                Register.create(
                        companyName,
                        contactName,
                        phone,
                        email,
                        accountType,
                        isReceiveNewsletters);
        manager.execute(request, new RequestCallbackProcessor<Void>(callback));
    }

    /**
     * @param usePublicApi {@code true} to build the request for the public API
     * @param nameId the query id
     * @param group the query type
     * @param contractType the contract type
     * @param propertyTypes list of property types
     * @param facets selected facets
     * @param minPrice the min price of property
     * @param maxPrice the max price of property
     * @param numberOfRooms the min rooms of property
     * @param noOfBaths the min baths of property
     * @param sizeInSqrMeters the min living area of property
     * @param searchType the search type
     * @param sortingOrder the sort order
     * @param callback the event of search property return
     */
    public void searchProperty(
            boolean usePublicApi,
            String nameId,
            String group,
            Integer contractType,
            List<Integer> propertyTypes,
            @Nullable List<Facet> facets,
            Long minPrice,
            Long maxPrice,
            Integer numberOfRooms,
            Integer noOfBaths,
            Double sizeInSqrMeters,
            SearchType searchType,
            Integer sortingOrder,
            @Nullable RequestCallback<SearchResult> callback) {
        // Passes null for all four map coordinates, so the internal method always takes the
        // name/group path with the given searchType.
        searchPropertyInternal(
                usePublicApi,
                nameId,
                group,
                contractType,
                propertyTypes,
                facets,
                minPrice,
                maxPrice,
                numberOfRooms,
                noOfBaths,
                sizeInSqrMeters,
                null,
                null,
                null,
                null,
                searchType,
                sortingOrder,
                callback
        );
    }

    /**
     * @param usePublicApi {@code true} to build the request for the public API
     * @param nameId the query id
     * @param group the query type
     * @param contractType the contract type
     * @param propertyTypes list of property types
     * @param facets selected facets
     * @param minPrice the min price of property
     * @param maxPrice the max price of property
     * @param numberOfRooms the min rooms of property
     * @param noOfBaths the min baths of property
     * @param sizeInSqrMeters the min living area of property
     * @param northeastLatitude the top-right latitude of map view-port
     * @param northeastLongitude the top-right longitude of map view-port
     * @param southwestLatitude the bottom-left latitude of map view-port
     * @param southwestLongitude the bottom-left longitude of map view-port
     * @param sortingOrder the sort order
     * @param callback the event of search property return
     */
    public void searchProperty(
            boolean usePublicApi,
            String nameId,
            String group,
            Integer contractType,
            List<Integer> propertyTypes,
            @Nullable List<Facet> facets,
            Long minPrice,
            Long maxPrice,
            Integer numberOfRooms,
            Integer noOfBaths,
            Double sizeInSqrMeters,
            Double northeastLatitude,
            Double northeastLongitude,
            Double southwestLatitude,
            Double southwestLongitude,
            Integer sortingOrder,
            @Nullable RequestCallback<SearchResult> callback) {
        // Passes null as searchType. The map path is taken only if all four coordinates are
        // non-null; otherwise the name/group path runs without a searchType.
        searchPropertyInternal(
                usePublicApi,
                nameId,
                group,
                contractType,
                propertyTypes,
                facets,
                minPrice,
                maxPrice,
                numberOfRooms,
                noOfBaths,
                sizeInSqrMeters,
                northeastLatitude,
                northeastLongitude,
                southwestLatitude,
                southwestLongitude,
                null,
                sortingOrder,
                callback
        );
    }

    /**
     * Every argument is passed through unchecked, so empty or null values go into the DTOs as
     * given.
     */
    public void sendEnquiry(
            String content,
            String userNameId,
            String senderName,
            String email,
            String phone,
            String agencyId,
            String representantName,
            String representantEmail,
            String representantLogo,
            String propertyId,
            String sourceId,
            String propertyTitle,
            @Nullable RequestCallback<EnquiryResponse> callback) {
        // The flat arguments are grouped into three DTOs: who sends, which agency representative
        // receives, and which property the enquiry concerns.
        final EnquirySender sender = new EnquirySender(userNameId, senderName, email, phone);
        final EnquiryRepresentant representant = new EnquiryRepresentant(agencyId, representantName, representantEmail,
                representantLogo);
        final EnquiryProperty property = new EnquiryProperty(propertyId, sourceId, propertyTitle);
        final SendEnquiry sendEnquiry = SendEnquiry.create(content, sender, representant, property);
        manager.execute(sendEnquiry, new RequestCallbackProcessor<EnquiryResponse>(callback));
    }

    /**
     * Shared worker for both public overloads. Each overload supplies either searchType or the
     * four coordinates and leaves the other null, and this method routes on the coordinates alone.
     */
    private void searchPropertyInternal(
            boolean usePublicApi,
            String nameId,
            String group,
            Integer contractType,
            List<Integer> propertyTypes,
            @Nullable List<Facet> facets,
            Long minPrice,
            Long maxPrice,
            Integer numberOfRooms,
            Integer noOfBaths,
            Double sizeInSqrMeters,
            Double northeastLatitude,
            Double northeastLongitude,
            Double southwestLatitude,
            Double southwestLongitude,
            SearchType searchType,
            Integer sortingOrder,
            @Nullable RequestCallback<SearchResult> callback) {
        final SearchProperty request;
        // A single missing coordinate is enough to fall back to the name/group search; three
        // bounds plus a null southwest longitude ignore the bounds entirely.
        if (northeastLatitude == null || southwestLatitude == null || northeastLongitude == null || southwestLongitude == null) {
            // sizeInSqrMeters must be non-null here because intValue() is called on it. The
            // fraction is dropped, so 85.9 becomes 85.
            request = getSearchPropertyByProjectRequest(
                    usePublicApi,
                    nameId,
                    group,
                    contractType,
                    propertyTypes,
                    facets,
                    minPrice,
                    maxPrice,
                    numberOfRooms,
                    noOfBaths,
                    sizeInSqrMeters.intValue(),
                    searchType,
                    sortingOrder
            );

        } else {
            // Coordinates are sent as decimal strings, so 10.7769 becomes "10.7769". The area is
            // truncated the same way as on the other path.
            request = getSearchPropertyByMapCoordinatesRequest(
                    usePublicApi,
                    nameId,
                    group,
                    contractType,
                    propertyTypes,
                    facets,
                    minPrice,
                    maxPrice,
                    numberOfRooms,
                    noOfBaths,
                    sizeInSqrMeters.intValue(),
                    Double.toString(northeastLatitude),
                    Double.toString(northeastLongitude),
                    Double.toString(southwestLatitude),
                    Double.toString(southwestLongitude),
                    sortingOrder
            );
        }
        // Both paths share one SearchResult listener and go to the manager without explicit cache
        // arguments.
        manager.execute(request, new RequestCallbackProcessor<SearchResult>(callback));
    }

    /**
     * Builds the name/group search, used when no complete set of map bounds exists.
     */
    @NonNull
    private SearchProperty getSearchPropertyByProjectRequest(
            boolean usePublicApi,
            String nameId,
            String group,
            Integer contractType,
            List<Integer> propertyTypes,
            @Nullable List<Facet> facets,
            Long minPrice,
            Long maxPrice,
            Integer numberOfRooms,
            Integer noOfBaths,
            Integer sizeInSqrMeters,
            SearchType searchType,
            Integer sortingOrder) {
        final SearchProperty request;
        // The two SearchProperty.create overloads differ only in that the non-public one also
        // receives searchType.
        if (usePublicApi) {
            request = SearchProperty.create(
                    nameId,
                    group,
                    contractType,
                    propertyTypes,
                    facets,
                    minPrice,
                    maxPrice,
                    numberOfRooms,
                    noOfBaths,
                    sizeInSqrMeters,
                    sortingOrder
            );
        } else {
            request = SearchProperty.create(
                    nameId,
                    group,
                    contractType,
                    propertyTypes,
                    facets,
                    minPrice,
                    maxPrice,
                    numberOfRooms,
                    noOfBaths,
                    sizeInSqrMeters,
                    searchType,
                    sortingOrder
            );
        }
        return request;
    }

    /**
     * Builds the bounding-box search from string coordinates.
     */
    @NonNull
    private SearchProperty getSearchPropertyByMapCoordinatesRequest(
            boolean usePublicApi,
            String nameId,
            String group,
            Integer contractType,
            List<Integer> propertyTypes,
            @Nullable List<Facet> facets,
            Long minPrice,
            Long maxPrice,
            Integer numberOfRooms,
            Integer noOfBaths,
            Integer sizeInSqrMeters,
            String northeastLatitude,
            String northeastLongitude,
            String southwestLatitude,
            String southwestLongitude,
            Integer sortingOrder
    ) {
        final SearchProperty request;
        // For the public API, nameId and group are dropped and the search relies on the
        // coordinates; the other variant sends them along with the bounds.
        if (usePublicApi) {
            request = SearchProperty.create(
                    contractType,
                    propertyTypes,
                    facets,
                    minPrice,
                    maxPrice,
                    numberOfRooms,
                    noOfBaths,
                    sizeInSqrMeters,
                    northeastLatitude,
                    northeastLongitude,
                    southwestLatitude,
                    southwestLongitude,
                    sortingOrder
            );
        } else {
            request = SearchProperty.create(
                    nameId,
                    group,
                    contractType,
                    propertyTypes,
                    facets,
                    minPrice,
                    maxPrice,
                    numberOfRooms,
                    noOfBaths,
                    sizeInSqrMeters,
                    northeastLatitude,
                    northeastLongitude,
                    southwestLatitude,
                    southwestLongitude,
                    sortingOrder
            );
        }
        return request;
    }

    /**
     * The Places API key is passed per call and only forwarded to the request.
     */
    public void getPlaceDetails(String reference, String apiKey, @Nullable RequestCallback<PlaceDetailsResponse> callback) {
        manager.execute(GetPlaceDetails.create(reference, apiKey), new RequestCallbackProcessor<PlaceDetailsResponse>(callback));
    }

    /**
     * Unlike most methods here, the callback is not marked nullable, yet RequestCallbackProcessor
     * still tolerates null.
     */
    public void getCachedSearchCriteria(RequestCallback<SearchCriteriaQuery> callback) {
        final GetCachedSearchCriteria request = GetCachedSearchCriteria.create();
        manager.execute(request, new RequestCallbackProcessor<SearchCriteriaQuery>(callback));
    }

    public void saveSearchCriteriaCache(
            String nameId,
            String group,
            int contractType,
            List<Integer> propertyTypes,
            long minPrice,
            long maxPrice,
            int rooms,
            int noOfBaths,
            double livingArea,
            SearchType searchType,
            int sortingOrder,
            RequestCallback<SearchCriteriaQuery> callback) {
        // The constructor takes its arguments in a different order from this method, with prices
        // before rooms and contract type after rooms, so keep that order when editing. A null
        // searchType is replaced by a default-constructed SearchType, so the saved query always
        // has one.
        final SearchCriteriaQuery searchCriteriaQuery = new SearchCriteriaQuery(
                nameId,
                group,
                minPrice,
                maxPrice,
                rooms,
                contractType,
                propertyTypes,
                sortingOrder,
                livingArea,
                searchType == null ? new SearchType() : searchType,
                noOfBaths
        );
        final SaveSearchCriteriaCache request = SaveSearchCriteriaCache.create(searchCriteriaQuery);
        // The callback is typed to receive a SearchCriteriaQuery from the save request.
        manager.execute(request, new RequestCallbackProcessor<SearchCriteriaQuery>(callback));
    }

    public void getCachedSearchResult(RequestCallback<SearchResult> callback) {
        // No handling for a missing cache entry happens here; the request's outcome goes straight
        // to the callback.
        final GetCachedSearchResult request = GetCachedSearchResult.create();
        manager.execute(request, new RequestCallbackProcessor<SearchResult>(callback));
    }

    public void saveSearchResultCache(SearchResult searchResult, RequestCallback<SearchResult> callback) {
        // The result to store is passed to the request, and the callback is typed to receive a
        // SearchResult back.
        final SaveSearchResultCache request = SaveSearchResultCache.create(searchResult);
        manager.execute(request, new RequestCallbackProcessor<SearchResult>(callback));
    }

    public void setupLatLngMarkers(List<LatLng> positionList, RequestCallback<MapData> callback) {
        // The marker positions are handed off as a request so the manager runs the work, and the
        // outcome arrives as MapData.
        final SetupLatLngMarkers request = SetupLatLngMarkers.create(positionList);
        manager.execute(request, new RequestCallbackProcessor<MapData>(callback));
    }
}
