/*
 * Fetches the neighborhood directory array from the public FYS API through the cacheable request
 * base, with the shared FYS retry policy and dirty cache reported as acceptable.
 */
package co.renmevex.android.pro.usecase.fys;

import co.renmevex.android.pro.core.api.FysPublicApi;
import co.renmevex.android.pro.core.dto.fys.v1.NeighborhoodDirectoryInfo;
import co.renmevex.android.pro.request.CacheableRetrofitRequest;

import com.octo.android.robospice.persistence.DurationInMillis;
import com.octo.android.robospice.retry.RetryPolicy;

public class GetNeighborhoodDirectory extends CacheableRetrofitRequest<NeighborhoodDirectoryInfo[],
        FysPublicApi> {

    public GetNeighborhoodDirectory() {
        super(NeighborhoodDirectoryInfo[].class, FysPublicApi.class);
    }

    public static GetNeighborhoodDirectory create() {
        return new GetNeighborhoodDirectory();
    }

    @Override
    public String getCacheKey() {
        // The request takes no arguments, so the bare class name is enough and every instance maps
        // to one single cache entry.
        return getClass().getSimpleName();
    }

    /**
     * At one minute this is the shortest lifetime among these requests, against one week for an
     * agency and one day for a property detail.
     */
    @Override
    public long getCacheDurationInMillis() {
        // one minute
        return DurationInMillis.ONE_MINUTE;
    }

    @Override
    public boolean isAcceptingDirtyCache() {
        return true;
    }

    @Override
    public RetryPolicy retryPolicy() {
        return getFysRetryPolicy();
    }

    @Override
    protected NeighborhoodDirectoryInfo[] execute(FysPublicApi fysPublicApi) throws Exception {
        return fysPublicApi.getNeighborhoodDirectory();
    }
}
