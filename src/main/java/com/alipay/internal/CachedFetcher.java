package com.alipay.internal;

/**
 * The fetcher of a cached result, made from its factory.
 */
public class CachedFetcher<R> implements Fetcher<R> {

    public interface Factory {
    }

    private final Factory factory;

    public CachedFetcher(Factory factory) {
        this.factory = factory;
    }
}
