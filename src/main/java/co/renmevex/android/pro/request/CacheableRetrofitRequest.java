package co.renmevex.android.pro.request;

import com.anotherdev.android.robospice.request.Cacheable;

/**
 * Base class for cacheable API requests.
 *
 * @param <ResponseClass> Type of response for the request
 * @param <ApiInterfaceClass> Proxied class
 */
public abstract class CacheableRetrofitRequest<ResponseClass, ApiInterfaceClass> extends RetrofitRequest<ResponseClass, ApiInterfaceClass>
        implements Cacheable {

    protected static final String DELIMITER = "_";

    /**
     * {@link RetrofitRequest#RetrofitRequest(Class, Class) RetrofitRequest's constructor}
     */
    public CacheableRetrofitRequest(Class<ResponseClass> clazz, Class<ApiInterfaceClass> retrofitedInterfaceClass) {
        super(clazz, retrofitedInterfaceClass);
    }

    /**
     * Redeclared abstract so every concrete request must supply its cache duration, key and
     * dirty-cache choice. RequestFactory picks the cached or the plain execute path from these.
     */
    @Override
    public abstract long getCacheDurationInMillis();

    @Override
    public abstract String getCacheKey();

    @Override
    public abstract boolean isAcceptingDirtyCache();
}
