package com.alipay.internal;

public @interface QualifierDefinition {
    Class<?> applicableTo();
}
