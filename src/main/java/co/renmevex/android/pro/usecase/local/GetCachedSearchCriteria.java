/*
 * Reads back the query that SaveSearchCriteriaCache wrote, using that class's package-private key
 * constant so both address the same entry. With ALWAYS_RETURNED and dirty entries accepted, any
 * stored entry is returned as it is.
 */
package co.renmevex.android.pro.usecase.local;

import co.renmevex.android.pro.core.dto.fys.v1.SearchCriteriaQuery;
import co.renmevex.android.pro.request.CacheableSpiceRequest;

import com.octo.android.robospice.persistence.DurationInMillis;

/**
 * Reads the search criteria stored under the search criteria cache key.
 */
public class GetCachedSearchCriteria extends CacheableSpiceRequest<SearchCriteriaQuery> {

    private GetCachedSearchCriteria() {
        super(SearchCriteriaQuery.class);
    }

    public static GetCachedSearchCriteria create() {
        return new GetCachedSearchCriteria();
    }

    @Override
    public String getCacheKey() {
        return SaveSearchCriteriaCache.KEY_SEARCH_CRITERIA_CACHE;
    }

    /**
     * A stored entry never counts as expired.
     */
    @Override
    public long getCacheDurationInMillis() {
        return DurationInMillis.ALWAYS_RETURNED;
    }

    @Override
    public boolean isAcceptingDirtyCache() {
        return true;
    }

    /**
     * Used when nothing is cached under the key, so the caller receives a new, empty query rather
     * than a failure.
     */
    @Override
    public SearchCriteriaQuery loadDataFromNetwork() throws Exception {
        // DO Nothing
        return new SearchCriteriaQuery();
    }
}
