package com.alipay.internal;

/**
 * Extends SerializationFilter; each call receives target, property name and value.
 */
public interface ValueInvoker extends SerializationFilter {
    Object invoke(Object target, String name, Object value);
}
