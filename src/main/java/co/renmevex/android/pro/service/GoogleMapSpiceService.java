/*
 * Retrofit spice service for the Google Maps host. It uses 5-second connect and read timeouts,
 * does not follow redirects, and logs headers and arguments. It reads the same fys.api.url
 * property as FysSpiceService, so setting that property redirects both services.
 */
package co.renmevex.android.pro.service;

import com.octo.android.robospice.retrofit.RetrofitGsonSpiceService;
import com.squareup.okhttp.OkHttpClient;

import java.util.concurrent.TimeUnit;

import retrofit.RestAdapter;
import retrofit.client.OkClient;

public class GoogleMapSpiceService extends RetrofitGsonSpiceService{

    @Override
    protected String getServerUrl() {
        return System.getProperty("fys.api.url", "https://maps.googleapis.com");
    }

    @Override
    protected RestAdapter.Builder createRestAdapterBuilder() {
        final OkHttpClient ok = new OkHttpClient();
        ok.setFollowRedirects(false);
        ok.setConnectTimeout(5, TimeUnit.SECONDS);
        ok.setReadTimeout(5, TimeUnit.SECONDS);

        final RestAdapter.Builder builder = super.createRestAdapterBuilder();
        builder.setClient(new OkClient(ok));
        builder.setLogLevel(RestAdapter.LogLevel.HEADERS_AND_ARGS);
        return builder;
    }


}
