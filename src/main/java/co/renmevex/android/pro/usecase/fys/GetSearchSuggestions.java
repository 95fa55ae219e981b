/*
 * Requests search suggestions for a typed word from the public FYS API under the shared FYS retry
 * policy.
 */
package co.renmevex.android.pro.usecase.fys;

import co.renmevex.android.pro.core.api.FysPublicApi;
import co.renmevex.android.pro.core.dto.fys.v1.SearchSuggestions;
import co.renmevex.android.pro.request.RetrofitRequest;

import com.google.common.base.Strings;
import com.octo.android.robospice.retry.RetryPolicy;

public class GetSearchSuggestions extends RetrofitRequest<SearchSuggestions, FysPublicApi> {

    private final String word;

    public GetSearchSuggestions() {
        super(SearchSuggestions.class, FysPublicApi.class);
        this.word = null;
    }

    public GetSearchSuggestions(String word) {
        super(SearchSuggestions.class, FysPublicApi.class);
        this.word = word;
    }

    public static GetSearchSuggestions create(String word) {
        // Null and empty input both take the no-argument constructor, so "" and null build the
        // same request. In both cases the API receives a null word rather than an empty string.
        return Strings.isNullOrEmpty(word)
                ? new GetSearchSuggestions()
                : new GetSearchSuggestions(word);
    }

    @Override
    public RetryPolicy retryPolicy() {
        return getFysRetryPolicy();
    }

    @Override
    protected SearchSuggestions execute(FysPublicApi fysPublicApi) throws Exception {
        // The word is null here whenever the instance came from the no-argument constructor.
        return fysPublicApi.getSearchSuggestions(word);
    }
}
