package co.renmevex.android.pro.request;

import com.anotherdev.android.robospice.request.Cacheable;
import com.octo.android.robospice.request.SpiceRequest;

/**
 * Base class for cacheable spice requests.
 *
 * @param <T> Type of response for the request
 */
public abstract class CacheableSpiceRequest<T> extends SpiceRequest<T> implements Cacheable {

    /**
     * {@link SpiceRequest#SpiceRequest(Class) SpiceRequest's constructor}
     *
     * @param clazz Type of response for the request
     */
    protected CacheableSpiceRequest(Class<T> clazz) {
        super(clazz);
    }

    /**
     * Same cache contract as CacheableRetrofitRequest, for requests built directly on
     * SpiceRequest. Each subclass must define all three values.
     */
    @Override
    public abstract long getCacheDurationInMillis();

    @Override
    public abstract String getCacheKey();

    @Override
    public abstract boolean isAcceptingDirtyCache();
}
