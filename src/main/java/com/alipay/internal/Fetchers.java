package com.alipay.internal;

public final class Fetchers {
    private static final Fetcher<Object> EMPTY = new Fetcher<Object>() {
    };

    private Fetchers() {
    }

    /**
     * The one shared fetcher that fetches nothing.
     */
    @SuppressWarnings("unchecked")
    public static <R> Fetcher<R> empty() {
        return (Fetcher<R>) EMPTY;
    }
}
