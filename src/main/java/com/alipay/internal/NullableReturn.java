package com.alipay.internal;

public @interface NullableReturn {}
