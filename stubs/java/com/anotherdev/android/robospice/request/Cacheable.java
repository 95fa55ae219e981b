// Replacement for com.anotherdev.android.robospice (not served here): a request that says how it is cached.
package com.anotherdev.android.robospice.request;

public interface Cacheable {

    long getCacheDurationInMillis();

    String getCacheKey();

    boolean isAcceptingDirtyCache();
}
