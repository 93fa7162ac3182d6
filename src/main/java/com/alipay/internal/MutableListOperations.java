package com.alipay.internal;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class MutableListOperations {

    private MutableListOperations() {
    }

    public static void sortList(List list) {
        CollectionsKt.sort(list);
    }
}
