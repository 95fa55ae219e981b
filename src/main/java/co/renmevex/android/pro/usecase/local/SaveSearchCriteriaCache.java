/*
 * Writes a search query into the cache entry that GetCachedSearchCriteria reads, and updates two
 * app-wide settings on the way. create wraps the query. When the request runs, loadDataFromNetwork
 * sets the initial-criteria flag to false, applies the query's contract type to the app
 * controller, and returns the query as the request's result.
 */
package co.renmevex.android.pro.usecase.local;

import co.renmevex.android.pro.app.RenmeVexApplication;
import co.renmevex.android.pro.core.dto.fys.v1.SearchCriteriaQuery;
import co.renmevex.android.pro.request.CacheableSpiceRequest;

import com.google.common.base.Optional;
import com.octo.android.robospice.persistence.DurationInMillis;

/**
 * Stores the given search criteria under the search criteria cache key.
 */
public class SaveSearchCriteriaCache extends CacheableSpiceRequest<SearchCriteriaQuery> {

    /**
     * Package-private so that the reading request uses the same key string.
     */
    static final String KEY_SEARCH_CRITERIA_CACHE = "KEY_SEARCH_CRITERIA_CACHE";
    private final Optional<SearchCriteriaQuery> searchCriteriaQueryOptional;

    private SaveSearchCriteriaCache(final SearchCriteriaQuery searchCriteriaQuery) {
        super(SearchCriteriaQuery.class);
        // Optional.of throws NullPointerException for a null query, so a null argument fails at
        // create rather than when the request runs.
        searchCriteriaQueryOptional = Optional.of(searchCriteriaQuery);
    }

    public static SaveSearchCriteriaCache create(final SearchCriteriaQuery searchCriteriaQuery) {
        return new SaveSearchCriteriaCache(searchCriteriaQuery);
    }

    @Override
    public String getCacheKey() {
        return KEY_SEARCH_CRITERIA_CACHE;
    }

    /**
     * The cache is not read first, so the given query is always stored.
     */
    @Override
    public long getCacheDurationInMillis() {
        return DurationInMillis.ALWAYS_EXPIRED;
    }

    @Override
    public boolean isAcceptingDirtyCache() {
        return false;
    }

    @Override
    public SearchCriteriaQuery loadDataFromNetwork() throws Exception {

        SearchCriteriaQuery searchCriteriaQuery = searchCriteriaQueryOptional.get();

        RenmeVexApplication.getAppController()
                .getInitialSearchCriteria()
                .set(false);

        RenmeVexApplication.getAppController()
                .getRentOrSale()
                .set(searchCriteriaQuery.getContractType());

        return searchCriteriaQuery;
    }
}
