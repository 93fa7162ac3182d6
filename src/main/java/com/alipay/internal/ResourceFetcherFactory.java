/*
 * Hands out one CachedFetcher, created on first need and reused afterwards, for transformed
 * results not from memory cache; every other request gets Fetchers.empty().
 */
package com.alipay.internal;

public class ResourceFetcherFactory<R> implements FetcherFactory<R> {

    private final CachedFetcher.Factory factory;
    private CachedFetcher<R> cached;

    public ResourceFetcherFactory(CachedFetcher.Factory factory) {
        this.factory = factory;
    }

    @Override
    public Fetcher<R> build(DataSource resolved, boolean transformed) {

        // Example: LOCAL with transformed true gets the shared CachedFetcher; MEMORY_CACHE, or
        // transformed false, gets the empty fetcher.
        if (resolved != DataSource.MEMORY_CACHE && transformed) {

            if (cached == null) {
                cached = new CachedFetcher<>(factory);
            }

            return cached;
        } else {
            return Fetchers.empty();
        }
    }
}
