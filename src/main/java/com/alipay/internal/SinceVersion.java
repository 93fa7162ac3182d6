package com.alipay.internal;

public @interface SinceVersion {
    String version();
}
