/*
 * Fetches the project directory array from the public FYS API under the shared FYS retry policy.
 * Like the agency directory, it extends the plain request base, so no caching settings are
 * defined.
 */
package co.renmevex.android.pro.usecase.fys;

import co.renmevex.android.pro.core.api.FysPublicApi;
import co.renmevex.android.pro.core.dto.fys.v1.ProjectDirectoryInfo;
import co.renmevex.android.pro.request.RetrofitRequest;

import com.octo.android.robospice.retry.RetryPolicy;

public class GetProjectDirectory extends RetrofitRequest<ProjectDirectoryInfo[], FysPublicApi> {

    public GetProjectDirectory() {
        super(ProjectDirectoryInfo[].class, FysPublicApi.class);
    }

    public static GetProjectDirectory create() {
        return new GetProjectDirectory();
    }

    @Override
    public RetryPolicy retryPolicy() {
        return getFysRetryPolicy();
    }

    @Override
    protected ProjectDirectoryInfo[] execute(FysPublicApi fysPublicApi) throws Exception {
        return fysPublicApi.getProjectDirectory();
    }

}
