package com.alipay.internal;

public @interface QualifierAlias {}
