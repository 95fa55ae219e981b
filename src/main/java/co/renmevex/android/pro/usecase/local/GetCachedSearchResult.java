package co.renmevex.android.pro.usecase.local;

import co.renmevex.android.pro.core.dto.fys.v1.SearchResult;
import co.renmevex.android.pro.request.CacheableSpiceRequest;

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
     * RoboSpice treats 0 as always expired, so any stored entry counts as stale.
     */
    @Override
    public long getCacheDurationInMillis() {
        return 0L;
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
