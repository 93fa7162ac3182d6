package com.alipay.internal;

import java.lang.annotation.ElementType;

public @interface TargetMeta {
    ElementType[] value();
}
