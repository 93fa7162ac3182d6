package com.alipay.internal;

import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ListSorting {

    private ListSorting() {
    }

    public static void sort(List list) {
        CollectionsKt.sort(list);
    }

    public static void sortWith(List list, Comparator comparator) {
        CollectionsKt.sortWith(list, comparator);
    }
}
