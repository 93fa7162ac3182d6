/*
 * Interface with no methods; Fetchers and CachedFetcher both implement it.
 */
package com.alipay.internal;

public interface Fetcher<R> {
}
