package com.alipay.internal;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.random.Random;
import kotlin.sequences.Sequence;

public final class MutableCollectionOperations {

    private MutableCollectionOperations() {
    }

    public static boolean all(Iterable iterable, Function1 predicate) {
        return CollectionsKt.all(iterable, predicate);
    }

    /**
     * A Collection as it is; any other Iterable copied into a list.
     */
    public static Collection asCollection(Iterable iterable) {
        return iterable instanceof Collection ? (Collection) iterable : CollectionsKt.toList(iterable);
    }

    public static Object randomOrNull(List list) {
        return CollectionsKt.randomOrNull(list, Random.Default);
    }

    public static boolean addAll(Collection collection, Iterable elements) {
        return CollectionsKt.addAll(collection, elements);
    }

    public static boolean addAllSequence(Collection collection, Sequence elements) {
        return CollectionsKt.addAll(collection, elements);
    }

    public static boolean addAllArray(Collection collection, Object[] elements) {
        return CollectionsKt.addAll(collection, elements);
    }
}
