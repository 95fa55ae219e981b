/*
 * Retrofit spice service for the googleapis host. Its URL is fixed, with no system-property
 * override, and it uses 5-second connect and read timeouts without following redirects.
 * ShortenUrlInterceptor appends the API key to each request.
 */
package co.renmevex.android.pro.service;

import com.octo.android.robospice.retrofit.RetrofitGsonSpiceService;
import com.squareup.okhttp.OkHttpClient;

import java.util.concurrent.TimeUnit;

import retrofit.RestAdapter;
import retrofit.client.OkClient;

public class ShortenUrlSpiceService extends RetrofitGsonSpiceService {

    @Override
    protected String getServerUrl() {
        return "https://www.googleapis.com";
    }

    @Override
    protected RestAdapter.Builder createRestAdapterBuilder() {
        final OkHttpClient ok = new OkHttpClient();
        ok.setFollowRedirects(false);
        ok.setConnectTimeout(5, TimeUnit.SECONDS);
        ok.setReadTimeout(5, TimeUnit.SECONDS);

        final RestAdapter.Builder builder = super.createRestAdapterBuilder();
        builder.setClient(new OkClient(ok));
        // The API key travels in the query string, so request URLs are not logged
        builder.setLogLevel(RestAdapter.LogLevel.NONE);
        // The service is itself a Context, so the interceptor reads the key through this service's
        // resources.
        builder.setRequestInterceptor(new ShortenUrlInterceptor(this));
        return builder;
    }


}
