package com.alipay.internal;

public enum QualifierCondition {
    ALWAYS
}
