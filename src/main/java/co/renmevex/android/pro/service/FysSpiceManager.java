/*
 * Sends every execute overload through one private method that adds caching for requests
 * implementing Cacheable. A custom expiry, when given, replaces the request's own cache duration.
 * Requests that accept a dirty cache are served from cache, with a network load when the entry is
 * expired. Other cacheable requests run with their cache key and expiry. Requests that are not
 * Cacheable go to the plain SpiceManager execute, and any custom expiry is dropped for them.
 */
package co.renmevex.android.pro.service;

import com.anotherdev.android.robospice.request.Cacheable;
import com.google.common.base.Optional;
import com.octo.android.robospice.SpiceManager;
import com.octo.android.robospice.SpiceService;
import com.octo.android.robospice.request.SpiceRequest;
import com.octo.android.robospice.request.listener.RequestListener;

public class FysSpiceManager extends SpiceManager {

    public FysSpiceManager(Class<? extends SpiceService> spiceServiceClass) {
        super(spiceServiceClass);
    }

    public final <T> void execute(SpiceRequest<T> spiceRequest) {
        execute(spiceRequest, null, Optional.<Long>absent());
    }

    public final <T> void execute(SpiceRequest<T> spiceRequest, long customCacheExpiryDuration) {
        execute(spiceRequest, null, Optional.of(customCacheExpiryDuration));
    }

    /**
     * Overriding the base listener overload means callers of the standard SpiceManager API also
     * get the cache routing.
     */
    @Override
    public final <T> void execute(SpiceRequest<T> spiceRequest, RequestListener<T> requestListener) {
        execute(spiceRequest, requestListener, Optional.<Long>absent());
    }

    public final <T> void execute(final SpiceRequest<T> spiceRequest, RequestListener<T> requestListener, long customCacheExpiryDuration) {
        execute(spiceRequest, requestListener, Optional.of(customCacheExpiryDuration));
    }

    private <T> void execute(final SpiceRequest<T> spiceRequest,  RequestListener<T> requestListener, Optional<Long> customCacheExpiryDuration) {

        if (spiceRequest instanceof Cacheable){
            final Cacheable cacheableRequest = (Cacheable) spiceRequest;
            final String cacheKey = cacheableRequest.getCacheKey();
            // With no custom value, a request reporting 60000 ms keeps 60000. Passing 5000 uses
            // 5000 instead.
            final long cacheExpiryDuration = customCacheExpiryDuration.or(cacheableRequest.getCacheDurationInMillis());

            if (cacheableRequest.isAcceptingDirtyCache()) {
                getFromCacheAndLoadFromNetworkIfExpired(spiceRequest, cacheKey, cacheExpiryDuration, requestListener);
            } else {
                execute(spiceRequest, cacheKey, cacheExpiryDuration, requestListener);
            }
        }else {
            // Any customCacheExpiryDuration is ignored here because the plain execute takes no
            // expiry.
            super.execute(spiceRequest, requestListener);
        }
    }
}
