package com.alipay.internal;

public @interface SubtypeOf {
    Class<?>[] value();
}
