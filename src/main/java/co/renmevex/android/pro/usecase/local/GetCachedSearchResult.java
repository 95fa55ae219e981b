package co.renmevex.android.pro.usecase.local;

import co.renmevex.android.pro.core.dto.fys.v1.SearchResult;
import co.renmevex.android.pro.request.CacheableSpiceRequest;

import com.octo.android.robospice.persistence.DurationInMillis;

/**
 * Reads the search result stored under the search result cache key.
 */
public class GetCachedSearchResult extends CacheableSpiceRequest<SearchResult> {

    private GetCachedSearchResult() {
        super(SearchResult.class);
    }

    public static GetCachedSearchResult create() {
        return new GetCachedSearchResult();
    }

    @Override
    public String getCacheKey() {
        return SaveSearchResultCache.KEY_SEARCH_RESULT_CACHE;
    }

    /**
     * A stored entry never counts as expired.
     */
    @Override
    public long getCacheDurationInMillis() {
        return DurationInMillis.ALWAYS_RETURNED;
    }

    /**
     * A stale entry is still delivered however old it is.
     */
    @Override
    public boolean isAcceptingDirtyCache() {
        return true;
    }

    /**
     * With no stored entry the caller gets an empty result.
     */
    @Override
    public SearchResult loadDataFromNetwork() throws Exception {
        // Do Nothing
        return new SearchResult();
    }
}
