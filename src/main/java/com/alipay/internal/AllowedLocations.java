package com.alipay.internal;

public @interface AllowedLocations {
    QualifierLocation[] value();
}
