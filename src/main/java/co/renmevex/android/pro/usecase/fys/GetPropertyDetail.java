/*
 * Fetches one property's detail, either through the public FYS API by property id alone or through
 * the private API with an agency id as well. The abstract base holds the id fields and the cache
 * settings: a one-day lifetime, dirty cache accepted and the FYS retry policy. Each nested
 * subclass fills the fields in its constructor and supplies execute for its own API. The two
 * create overloads choose the subclass by argument count.
 */
package co.renmevex.android.pro.usecase.fys;

import co.renmevex.android.pro.core.api.FysPrivateApi;
import co.renmevex.android.pro.core.api.FysPublicApi;
import co.renmevex.android.pro.core.dto.fys.v1.PropertyDetail;
import co.renmevex.android.pro.request.CacheableRetrofitRequest;

import com.octo.android.robospice.persistence.DurationInMillis;
import com.octo.android.robospice.retry.RetryPolicy;

public abstract class GetPropertyDetail<T> extends CacheableRetrofitRequest<PropertyDetail, T> {

    /**
     * The public variant never sets this field, so it stays null there.
     */
    protected String agencyId;
    protected String propertyId;

    public GetPropertyDetail(Class<T> retrofitedInterfaceClass) {
        super(PropertyDetail.class, retrofitedInterfaceClass);
    }

    public static GetPropertyDetail create(String propertyId) {
        return new ViaPublicApi(propertyId);
    }

    public static GetPropertyDetail create(String agencyId, String propertyId) {
        return new ViaPrivateApi(agencyId, propertyId);
    }

    @Override
    public String getCacheKey() {
        // getClass() yields the runtime subclass, so keys read ViaPublicApi or ViaPrivateApi, then
        // DELIMITER, then the property id. Public and private results for one property therefore
        // never share an entry. The agency id is not part of the key.
        return getClass().getSimpleName() + DELIMITER + propertyId;
    }

    @Override
    public long getCacheDurationInMillis() {
        // one day
        return DurationInMillis.ONE_DAY;
    }

    @Override
    public boolean isAcceptingDirtyCache() {
        return true;
    }

    @Override
    public RetryPolicy retryPolicy() {
        return getFysRetryPolicy();
    }

    public static class ViaPrivateApi extends GetPropertyDetail<FysPrivateApi> {

        public ViaPrivateApi(String agencyId, String propertyId) {
            super(FysPrivateApi.class);
            this.agencyId = agencyId;
            this.propertyId = propertyId;
        }

        @Override
        protected PropertyDetail execute(FysPrivateApi fysPrivateApi) throws Exception {
            return fysPrivateApi.getPropertyById(agencyId, propertyId);
        }
    }

    public static class ViaPublicApi extends GetPropertyDetail<FysPublicApi> {

        public ViaPublicApi(String propertyId) {
            super(FysPublicApi.class);
            this.propertyId = propertyId;
        }

        @Override
        protected PropertyDetail execute(FysPublicApi fysPublicApi) throws Exception {
            return fysPublicApi.getPropertyById(propertyId);
        }
    }
}
