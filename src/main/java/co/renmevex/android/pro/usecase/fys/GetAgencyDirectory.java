/*
 * Fetches the whole agency directory as an array from the public FYS API under the shared FYS
 * retry policy. It extends the plain request base rather than the cacheable one, so unlike the
 * single-agency lookup it defines no cache key or lifetime.
 */
package co.renmevex.android.pro.usecase.fys;

import co.renmevex.android.pro.core.api.FysPublicApi;
import co.renmevex.android.pro.core.dto.fys.v1.AgencyDirectoryInfo;
import co.renmevex.android.pro.request.RetrofitRequest;

import com.octo.android.robospice.retry.RetryPolicy;

public class GetAgencyDirectory extends RetrofitRequest<AgencyDirectoryInfo[], FysPublicApi> {

    public GetAgencyDirectory() {
        super(AgencyDirectoryInfo[].class, FysPublicApi.class);
    }

    public static GetAgencyDirectory create() {
        return new GetAgencyDirectory();
    }

    @Override
    public RetryPolicy retryPolicy() {
        return getFysRetryPolicy();
    }

    @Override
    protected AgencyDirectoryInfo[] execute(FysPublicApi fysPublicApi) throws Exception {
        return fysPublicApi.getAgencyDirectory();
    }
}
