package com.alipay.internal;

public @interface NullableParam {}
