package com.alipay.internal;

public @interface InheritedContract {}
