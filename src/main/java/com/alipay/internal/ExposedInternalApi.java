package com.alipay.internal;

public @interface ExposedInternalApi {}
