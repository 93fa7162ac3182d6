package com.alipay.internal;

public @interface QualifierSupertypes {
    Class<?>[] value();
}
