package com.alipay.internal;

import java.util.Enumeration;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;

public final class IteratorConversions {

    private IteratorConversions() {
    }

    public static Iterator iteratorOf(Enumeration enumeration) {
        return CollectionsKt.iterator(enumeration);
    }
}
