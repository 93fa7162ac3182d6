package com.alipay.internal;

public @interface DefaultQualifierMarker {}
