package com.alipay.internal;

public @interface DefaultForLocation {
    QualifierLocation value();
}
