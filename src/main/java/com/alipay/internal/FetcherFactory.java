/*
 * Builds a fetcher from a resolved data source and a transformed flag.
 */
package com.alipay.internal;

public interface FetcherFactory<R> {

    Fetcher<R> build(DataSource resolved, boolean transformed);
}
