package com.alipay.internal;

public enum QualifierLocation {
    EXPLICIT_LOWER_BOUND, EXPLICIT_UPPER_BOUND, LOWER_BOUND
}
