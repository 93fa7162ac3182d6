package com.alipay.internal;

public @interface ConditionalQualifier {
    QualifierCondition when();
}
