/*
 * Gives Java code static entry points to Kotlin collection helpers: copies and conversions,
 * sorting, searching, concatenation, list construction and the overflow throwers used by counted
 * loops. The class keeps no state, and each method stands alone. Several pairs reach the same
 * stdlib call under different names, such as lastOrNull and lastOrNullValue, sort and sortList,
 * and plusIterable and plusAll. Generics are raw, so element types are not checked at these call
 * sites.
 */
package com.alipay.internal;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.ExperimentalStdlibApi;
import kotlin.PublishedApi;
import kotlin.SinceKotlin;
import kotlin.WasExperimental;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.random.Random;
import kotlin.ranges.IntRange;
import kotlin.sequences.Sequence;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Static facade: every method forwards its arguments unchanged to kotlin-stdlib's CollectionsKt or
 * to CollectionOperations, so behaviour on empty or null-holding input is set there, not here.
 */
public final class CollectionUtilsKt extends CollectionOperations {
    private CollectionUtilsKt() {
    }

    /**
     * Returns null for an empty list, and also when the last element is itself null, so a null
     * result does not prove the list is empty.
     */
    @Nullable
    public static Object lastOrNull(@NotNull List list) {
        return CollectionsKt.lastOrNull(list);
    }

    /**
     * An empty iterable gives true, since no element fails the predicate.
     */
    public static boolean all(@NotNull Iterable iterable, @NotNull Function1 predicate) {
        return CollectionsKt.all(iterable, predicate);
    }

    /**
     * Builds a new list in reverse order and leaves the input untouched, unlike asReversed, which
     * returns a view.
     */
    @NotNull
    public static List reversed(@NotNull List list) {
        return CollectionsKt.reversed(list);
    }

    @NotNull
    public static List toList(@NotNull Iterable iterable) {
        return CollectionsKt.toList(iterable);
    }

    @NotNull
    public static Iterator iteratorOf(@NotNull Enumeration enumeration) {
        return CollectionsKt.iterator(enumeration);
    }

    /**
     * Never returns normally; it is the throw for a counted index that would pass Int.MAX_VALUE.
     */
    @PublishedApi
    @SinceKotlin(version = "1.3")
    public static void throwIndexOverflow() {
        CollectionsKt.throwIndexOverflow();
    }

    @NotNull
    public static Collection asCollection(@NotNull Iterable iterable) {
        return CollectionOperations.asCollection(iterable);
    }

    /**
     * Equals size minus one, so an empty list gives -1.
     */
    public static int getLastIndex(@NotNull List list) {
        return CollectionsKt.getLastIndex(list);
    }

    /**
     * Sorts in place by natural order, so the list must be mutable and its elements mutually
     * Comparable.
     */
    public static void sort(@NotNull List list) {
        CollectionsKt.sort(list);
    }

    public static void sortWith(@NotNull List list, @NotNull Comparator comparator) {
        CollectionsKt.sortWith(list, comparator);
    }

    /**
     * Returns a new sorted list and leaves the source unchanged, unlike sortWith.
     */
    @NotNull
    public static List sortedWith(@NotNull Iterable iterable, @NotNull Comparator comparator) {
        return CollectionsKt.sortedWith(iterable, comparator);
    }

    public static void sortList(@NotNull List list) {
        CollectionsKt.sort(list);
    }

    /**
     * As with lastOrNull, null comes back both for an empty list and for a null first element.
     */
    public static Object firstOrNull(@NotNull List list) {
        return CollectionsKt.firstOrNull(list);
    }

    /**
     * Carries the marker of an API that was experimental under ExperimentalStdlibApi before it
     * became stable.
     */
    @WasExperimental(markerClass = {ExperimentalStdlibApi.class})
    @SinceKotlin(version = "1.4")
    public static Object randomOrNull(@NotNull List list) {
        // Draws from Random.Default, so a pick cannot be reproduced from a seed; an empty list
        // gives null.
        return CollectionsKt.randomOrNull(list, Random.Default);
    }

    @NotNull
    public static List toMutableList(@NotNull Collection collection) {
        return CollectionsKt.toMutableList(collection);
    }

    /**
     * Keeps the order of first occurrences, so duplicates collapse into their first position.
     */
    @NotNull
    public static Set toSet(@NotNull Iterable iterable) {
        return CollectionsKt.toSet(iterable);
    }

    /**
     * Because of the unchecked cast, elements are checked as Comparable only when compared. An
     * empty iterable gives null, and minOrNull follows the same rules.
     */
    @Nullable
    @SinceKotlin(version = "1.4")
    public static Comparable maxOrNull(@NotNull Iterable iterable) {
        return CollectionsKt.<Comparable>maxOrNull((Iterable<Comparable>) iterable);
    }

    @Nullable
    public static Object lastOrNullValue(@NotNull List list) {
        return CollectionsKt.lastOrNull(list);
    }

    public static boolean contains(@NotNull Iterable iterable, Object element) {
        return CollectionsKt.contains(iterable, element);
    }

    /**
     * Returns true only if the target collection changed.
     */
    public static boolean addAll(@NotNull Collection collection, @NotNull Iterable elements) {
        return CollectionsKt.addAll(collection, elements);
    }

    public static boolean addAllSequence(@NotNull Collection collection, @NotNull Sequence sequence) {
        return CollectionsKt.addAll(collection, sequence);
    }

    public static boolean addAllArray(@NotNull Collection collection, @NotNull Object[] elements) {
        return CollectionsKt.addAll(collection, elements);
    }

    public static Object minOrNull(@NotNull Iterable iterable) {
        return CollectionsKt.<Comparable>minOrNull((Iterable<Comparable>) iterable);
    }

    /**
     * Returns null when there are no elements or more than one, which looks the same as a single
     * null element.
     */
    public static Object singleOrNull(@NotNull Iterable iterable) {
        return CollectionsKt.singleOrNull(iterable);
    }

    /**
     * Throws NoSuchElementException for an empty list and IllegalArgumentException when the list
     * has more than one element.
     */
    public static Object single(@NotNull List list) {
        return CollectionsKt.single(list);
    }

    @NotNull
    public static ArrayList arrayListOf(@NotNull Object... elements) {
        return CollectionsKt.arrayListOf(elements);
    }

    /**
     * The size of a Collection; for any other Iterable, whose size is not known, defaultCount.
     */
    @PublishedApi
    public static int getCount(@NotNull Iterable iterable, int defaultCount) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultCount);
    }

    @PublishedApi
    @SinceKotlin(version = "1.3")
    public static void throwCountOverflow() {
        CollectionsKt.throwCountOverflow();
    }

    /**
     * Splits the elements into lists of the given size, and the last list may be shorter: five
     * elements with size 2 give [a, b], [c, d], [e]. A size of zero or less throws
     * IllegalArgumentException.
     */
    @NotNull
    public static List chunked(@NotNull Iterable iterable, int size) {
        return CollectionsKt.chunked(iterable, size);
    }

    /**
     * Returns a reversed view rather than a copy, so later changes to the source list show through
     * it.
     */
    @PublishedApi
    @SinceKotlin(version = "1.3")
    @NotNull
    public static List asReversed(@NotNull List list) {
        return CollectionsKt.asReversed(list);
    }

    /**
     * Keeps the first of each set of equal elements, in source order: [1, 2, 1, 3] gives [1, 2,
     * 3].
     */
    @NotNull
    public static List distinct(@NotNull Iterable iterable) {
        return CollectionsKt.distinct(iterable);
    }

    @SinceKotlin(version = "1.3")
    public static Object findFirstMatch(@NotNull Collection collection, @NotNull ElementSelector selector) {
        return CollectionOperations.findFirstMatch(collection, selector);
    }

    /**
     * A null argument gives an empty list; anything else gives a one-element list.
     */
    @NotNull
    public static List listOfNotNull(Object element) {
        return CollectionsKt.listOfNotNull(element);
    }

    @NotNull
    public static List plusElement(@NotNull Collection collection, Object element) {
        return CollectionsKt.plus(collection, element);
    }

    @NotNull
    public static List emptyList() {
        return CollectionsKt.emptyList();
    }

    /**
     * Spans 0 to size minus one, so an empty collection gives the empty range 0..-1.
     */
    @NotNull
    public static IntRange indices(@NotNull Collection collection) {
        return CollectionsKt.getIndices(collection);
    }

    @PublishedApi
    @SinceKotlin(version = "1.3")
    @NotNull
    public static List emptyMutableList() {
        return CollectionsKt.createListBuilder();
    }

    @PublishedApi
    @SinceKotlin(version = "1.3")
    @NotNull
    public static List createList(int capacity) {
        return CollectionsKt.createListBuilder(capacity);
    }

    @NotNull
    public static Set toHashSet(@NotNull Iterable iterable) {
        return CollectionsKt.toHashSet(iterable);
    }

    /**
     * The sequence is lazy and reads the iterable again on each traversal.
     */
    @NotNull
    public static Sequence asSequence(@NotNull Iterable iterable) {
        return CollectionsKt.asSequence(iterable);
    }

    @NotNull
    public static List filterNotNull(@NotNull Iterable iterable) {
        return CollectionsKt.filterNotNull(iterable);
    }

    @NotNull
    public static List plusIterable(@NotNull Iterable iterable, @NotNull Iterable elements) {
        return CollectionsKt.plus(iterable, elements);
    }

    @NotNull
    public static List plusAll(@NotNull Collection collection, @NotNull Iterable iterable) {
        return CollectionsKt.plus(collection, iterable);
    }

    public static Appendable joinToWithDefaults(Iterable iterable, Appendable appendable, CharSequence separator,
            CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Function1 transform,
            int defaultsMask, Object marker) {
        return CollectionOperations.joinToWithDefaults(iterable, appendable, separator, prefix, postfix, limit,
                truncated, transform, defaultsMask, marker);
    }

    public static String joinToStringWithDefaults(Iterable iterable, CharSequence separator, CharSequence prefix,
            CharSequence postfix, int limit, CharSequence truncated, Function1 transform, int defaultsMask,
            Object marker) {
        return CollectionOperations.joinToStringWithDefaults(iterable, separator, prefix, postfix, limit, truncated,
                transform, defaultsMask, marker);
    }

    /**
     * Takes the elements at the range's indices, both ends included: 1..2 gives the elements at
     * indices 1 and 2. An empty range gives an empty list, and out-of-bounds indices throw
     * IndexOutOfBoundsException.
     */
    @NotNull
    public static List slice(@NotNull List list, @NotNull IntRange range) {
        return CollectionsKt.slice(list, range);
    }

    @NotNull
    public static List listOf(@NotNull Object... elements) {
        return CollectionsKt.listOf(elements);
    }
}
