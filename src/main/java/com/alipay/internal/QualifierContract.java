package com.alipay.internal;

public @interface QualifierContract {
    Class<?> qualifier();
}
