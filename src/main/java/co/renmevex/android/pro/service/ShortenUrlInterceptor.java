/*
 * Adds the shorten-URL API key, read from string resources, as the "key" query parameter on every
 * request.
 */
package co.renmevex.android.pro.service;

import android.content.Context;

import co.renmevex.android.pro.R;

import retrofit.RequestInterceptor;

public class ShortenUrlInterceptor implements RequestInterceptor {
    Context context;

    public ShortenUrlInterceptor(Context context){
        this.context = context;
    }

    @Override
    public void intercept(RequestFacade request) {
        // The key is read from resources on each request, not cached.
        String apiKey = context.getResources().getString(R.string.google_api_key_shorten_url);
        request.addQueryParam("key",apiKey);
    }
}
