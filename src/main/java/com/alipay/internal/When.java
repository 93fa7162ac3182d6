package com.alipay.internal;

public enum When {
    ALWAYS, NEVER
}
