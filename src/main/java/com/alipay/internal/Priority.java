/*
 * Load priorities passed to DataFetcher.loadData; AssetFetcher does not read the value.
 */
package com.alipay.internal;

public enum Priority {
    IMMEDIATE, HIGH, NORMAL, LOW
}
