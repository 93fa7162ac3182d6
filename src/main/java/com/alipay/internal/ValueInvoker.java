package com.alipay.internal;

import com.alibaba.fastjson.serializer.SerializeFilter;

/**
 * Extends fastjson's SerializeFilter; each call receives target, property name and value.
 */
public interface ValueInvoker extends SerializeFilter {
    Object invoke(Object target, String name, Object value);
}
