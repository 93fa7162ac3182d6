package com.alipay.internal;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ListBuilders {

    private ListBuilders() {
    }

    public static List asReversed(List list) {
        return CollectionsKt.asReversed(list);
    }

    public static List listOfNotNull(Object element) {
        return CollectionsKt.listOfNotNull(element);
    }

    public static List emptyMutableList() {
        return CollectionsKt.createListBuilder();
    }

    public static List createList(int capacity) {
        return CollectionsKt.createListBuilder(capacity);
    }
}
