package co.renmevex.android.pro.service;

import android.app.Application;

import co.renmevex.android.pro.core.dto.fys.v1.SearchCriteriaQuery;
import co.renmevex.android.pro.core.dto.fys.v1.SearchResult;

import com.octo.android.robospice.SpiceService;
import com.octo.android.robospice.persistence.CacheManager;
import com.octo.android.robospice.persistence.exception.CacheCreationException;
import com.octo.android.robospice.persistence.retrofit.GsonRetrofitObjectPersisterFactory;

import java.util.Arrays;
import java.util.List;

/**
 * Request service for the local requests (usecase/local). It makes no network calls: the search
 * criteria and the last search result are kept as Gson files in the folder of FysSpiceService's
 * cache, so they survive a restart and the screens that read them through either service see the
 * same entries.
 */
public class OfflineSpiceService extends SpiceService {

    @Override
    public CacheManager createCacheManager(Application application) throws CacheCreationException {
        final List<Class<?>> persistedClasses = Arrays.<Class<?>>asList(SearchCriteriaQuery.class, SearchResult.class);
        final CacheManager cacheManager = new CacheManager();
        cacheManager.addPersister(new GsonRetrofitObjectPersisterFactory(application, persistedClasses));
        return cacheManager;
    }
}
