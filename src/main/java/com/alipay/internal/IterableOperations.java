package com.alipay.internal;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class IterableOperations {

    private IterableOperations() {
    }

    /**
     * The size of a Collection; for any other Iterable, whose size is not known, defaultCount.
     */
    public static int getCount(Iterable iterable, int defaultCount) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultCount);
    }

    public static List distinct(Iterable iterable) {
        return CollectionsKt.distinct(iterable);
    }
}
