package com.alipay.internal;

public interface SerializationFilter {
}
