package com.alipay.internal;

public @interface QualifierArgument {
    String value();
}
