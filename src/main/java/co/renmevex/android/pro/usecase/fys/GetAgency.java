/*
 * Fetches one agency by id from the public FYS API as a cacheable request with the shared FYS
 * retry policy. The cache key combines the class name with the id, the entry lifetime is one week,
 * and the request reports that dirty cache is acceptable.
 */
package co.renmevex.android.pro.usecase.fys;

import co.renmevex.android.pro.core.api.FysPublicApi;
import co.renmevex.android.pro.core.dto.fys.v1.Agency;
import co.renmevex.android.pro.request.CacheableRetrofitRequest;

import com.octo.android.robospice.persistence.DurationInMillis;
import com.octo.android.robospice.retry.RetryPolicy;

public class GetAgency extends CacheableRetrofitRequest<Agency, FysPublicApi> {

    private final String agencyId;

    public GetAgency(String agencyId) {
        super(Agency.class, FysPublicApi.class);
        this.agencyId = agencyId;
    }

    public static GetAgency create(String agencyId) {
        return new GetAgency(agencyId);
    }

    @Override
    public String getCacheKey() {
        // For id "42" the key is "GetAgency", then DELIMITER, then "42". Distinct ids get distinct
        // entries, and a null id is appended as the text "null".
        return getClass().getSimpleName() + DELIMITER + agencyId;
    }

    @Override
    public long getCacheDurationInMillis() {
        // one week
        return DurationInMillis.ONE_WEEK;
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
    protected Agency execute(FysPublicApi fysPublicApi) throws Exception {
        return fysPublicApi.getAgency(agencyId);
    }

}
