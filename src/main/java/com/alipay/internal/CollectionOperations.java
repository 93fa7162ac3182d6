package com.alipay.internal;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntRange;
import kotlin.sequences.Sequence;

/**
 * Reads and copies of collections, handed on to kotlin-stdlib.
 */
public class CollectionOperations {

    public static Object lastOrNull(List list) {
        return CollectionsKt.lastOrNull(list);
    }

    public static List toList(Iterable iterable) {
        return CollectionsKt.toList(iterable);
    }

    public static List sortedWith(Iterable iterable, Comparator comparator) {
        return CollectionsKt.sortedWith(iterable, comparator);
    }

    public static Object firstOrNull(List list) {
        return CollectionsKt.firstOrNull(list);
    }

    public static List toMutableList(Collection collection) {
        return CollectionsKt.toMutableList(collection);
    }

    public static Set toSet(Iterable iterable) {
        return CollectionsKt.toSet(iterable);
    }

    public static Comparable maxOrNull(Iterable iterable) {
        return CollectionsKt.<Comparable>maxOrNull((Iterable<Comparable>) iterable);
    }

    public static Object lastOrNullValue(List list) {
        return CollectionsKt.lastOrNull(list);
    }

    public static boolean contains(Iterable iterable, Object element) {
        return CollectionsKt.contains(iterable, element);
    }

    public static Object minOrNull(Iterable iterable) {
        return CollectionsKt.<Comparable>minOrNull((Iterable<Comparable>) iterable);
    }

    public static Object singleOrNull(Iterable iterable) {
        return CollectionsKt.singleOrNull(iterable);
    }

    public static Object single(List list) {
        return CollectionsKt.single(list);
    }

    public static List chunked(Iterable iterable, int size) {
        return CollectionsKt.chunked(iterable, size);
    }

    /**
     * The first element, in iteration order, that the selector matches; null when none does.
     */
    public static Object findFirstMatch(Collection collection, ElementSelector selector) {
        for (Object element : collection) {
            if (selector.matches(element)) {
                return element;
            }
        }
        return null;
    }

    public static List plusElement(Collection collection, Object element) {
        return CollectionsKt.plus(collection, element);
    }

    public static Set toHashSet(Iterable iterable) {
        return CollectionsKt.toHashSet(iterable);
    }

    public static Sequence asSequence(Iterable iterable) {
        return CollectionsKt.asSequence(iterable);
    }

    public static List filterNotNull(Iterable iterable) {
        return CollectionsKt.filterNotNull(iterable);
    }

    public static List plusIterable(Iterable iterable, Iterable iterable2) {
        return CollectionsKt.plus(iterable, iterable2);
    }

    public static List plusAll(Collection collection, Iterable iterable) {
        return CollectionsKt.plus(collection, iterable);
    }

    /**
     * A set bit of defaultsMask puts the default in place of its argument. As in the Kotlin call
     * with defaults, bit 0 belongs to the appendable, which has none, and bits 1 to 6 to
     * separator ", ", prefix "", postfix "", limit -1, truncated "..." and transform null.
     */
    public static Appendable joinToWithDefaults(Iterable iterable, Appendable appendable, CharSequence separator,
            CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Function1 transform,
            int defaultsMask, Object marker) {
        return CollectionsKt.joinTo(iterable, appendable, (defaultsMask & 2) != 0 ? ", " : separator,
                (defaultsMask & 4) != 0 ? "" : prefix, (defaultsMask & 8) != 0 ? "" : postfix,
                (defaultsMask & 16) != 0 ? -1 : limit, (defaultsMask & 32) != 0 ? "..." : truncated,
                (defaultsMask & 64) != 0 ? null : transform);
    }

    /**
     * The same defaults, with bits 0 to 5 for separator to transform since there is no appendable.
     */
    public static String joinToStringWithDefaults(Iterable iterable, CharSequence separator, CharSequence prefix,
            CharSequence postfix, int limit, CharSequence truncated, Function1 transform, int defaultsMask,
            Object marker) {
        return joinToWithDefaults(iterable, new StringBuilder(), separator, prefix, postfix, limit, truncated,
                transform, defaultsMask << 1, marker).toString();
    }

    public static List slice(List list, IntRange range) {
        return CollectionsKt.slice(list, range);
    }
}
