/*
 * Writes a search result into the cache entry that GetCachedSearchResult reads. create wraps the
 * result, and loadDataFromNetwork simply hands it back as the request's result without any network
 * access.
 */
package co.renmevex.android.pro.usecase.local;

import co.renmevex.android.pro.core.dto.fys.v1.SearchResult;
import co.renmevex.android.pro.request.CacheableSpiceRequest;

import com.google.common.base.Optional;
import com.octo.android.robospice.persistence.DurationInMillis;

/**
 * Stores the given search result under the search result cache key.
 */
public class SaveSearchResultCache extends CacheableSpiceRequest<SearchResult> {

    static final String KEY_SEARCH_RESULT_CACHE = "KEY_SEARCH_RESULT_CACHE";
    private final Optional<SearchResult> searchResultOptional;

    private SaveSearchResultCache(final SearchResult searchResult) {
        super(SearchResult.class);
        // Optional.of rejects null with NullPointerException, so create fails at once for a null
        // result.
        searchResultOptional = Optional.of(searchResult);
    }

    public static SaveSearchResultCache create(final SearchResult searchResult) {
        return new SaveSearchResultCache(searchResult);
    }

    @Override
    public String getCacheKey() {
        return KEY_SEARCH_RESULT_CACHE;
    }

    @Override
    public long getCacheDurationInMillis() {
        // Every entry counts as expired and dirty entries are refused, so the cache is never read
        // first and the given result always replaces the stored one.
        return DurationInMillis.ALWAYS_EXPIRED;
    }

    @Override
    public boolean isAcceptingDirtyCache() {
        return false;
    }

    @Override
    public SearchResult loadDataFromNetwork() throws Exception {
        return searchResultOptional.get();
    }
}
