package com.alipay.internal;

public @interface ExperimentalApi {}
