package com.alipay.internal;

/**
 * The key of a data source.
 */
public interface DataKey {
}
