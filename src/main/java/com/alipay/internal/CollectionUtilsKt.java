package com.alipay.internal;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntRange;
import kotlin.sequences.Sequence;

import org.jetbrains.annotations.NotNull;

/**
 * Static facade: every method forwards its arguments unchanged to a sibling helper class, so
 * behaviour on empty or null-holding input is set there, not here.
 */
public final class CollectionUtilsKt extends CollectionOperations {
    /**
     * Private constructor because the class holds only static members.
     */
    private CollectionUtilsKt() {
    }

    /**
     * The result is annotated as nullable, so callers must check it before use.
     */
    @NullableReturn
    public static Object lastOrNull(@NotNull List list) {
        return CollectionOperations.lastOrNull(list);
    }

    public static boolean all(@NotNull Iterable iterable, @NotNull Function1 function1) {
        return MutableCollectionOperations.all(iterable, function1);
    }

    /**
     * Delegates to CollectionFactories, while most list reads here go to CollectionOperations;
     * move them together if regrouping.
     */
    @NotNull
    public static List reversed(@NotNull List list) {
        return CollectionFactories.reversed(list);
    }

    @NotNull
    public static List toList(@NotNull Iterable iterable) {
        return CollectionOperations.toList(iterable);
    }

    @NotNull
    public static Iterator iteratorOf(@NotNull Enumeration enumeration) {
        return IteratorConversions.iteratorOf(enumeration);
    }

    @ExposedInternalApi
    @SinceVersion(version = "1.3")
    public static void throwIndexOverflow() {
        CollectionFactories.throwIndexOverflow();
    }

    @NotNull
    public static Collection asCollection(@NotNull Iterable iterable) {
        return MutableCollectionOperations.asCollection(iterable);
    }

    public static int getLastIndex(@NotNull List list) {
        return CollectionFactories.getLastIndex(list);
    }

    /**
     * sort, sortWith and sortList reach two different helper classes; keep each caller on the
     * entry point it already uses so ordering behaviour does not shift.
     */
    public static void sort(@NotNull List list) {
        ListSorting.sort(list);
    }

    public static void sortWith(@NotNull List list, @NotNull Comparator comparator) {
        ListSorting.sortWith(list, comparator);
    }

    @NotNull
    public static List sortedWith(@NotNull Iterable iterable, @NotNull Comparator comparator) {
        return CollectionOperations.sortedWith(iterable, comparator);
    }

    /**
     * Goes to MutableListOperations, not ListSorting like sort above, even though both take a
     * single list.
     */
    public static void sortList(@NotNull List list) {
        MutableListOperations.sortList(list);
    }

    public static Object firstOrNull(@NotNull List list) {
        return CollectionOperations.firstOrNull(list);
    }

    /**
     * Carries an experimental marker naming ExperimentalApi, so callers see it as an opt-in entry
     * point.
     */
    @ExperimentalMarker(markerClass = {ExperimentalApi.class})
    @SinceVersion(version = "1.4")
    public static Object randomOrNull(@NotNull List list) {
        return MutableCollectionOperations.randomOrNull(list);
    }

    @NotNull
    public static List toMutableList(@NotNull Collection collection) {
        return CollectionOperations.toMutableList(collection);
    }

    @NotNull
    public static Set toSet(@NotNull Iterable iterable) {
        return CollectionOperations.toSet(iterable);
    }

    @NullableReturn
    @SinceVersion(version = "1.4")
    public static Comparable maxOrNull(@NotNull Iterable iterable) {
        return CollectionOperations.maxOrNull(iterable);
    }

    /**
     * Distinct from lastOrNull above: it forwards to a differently named method on
     * CollectionOperations, so do not merge the two.
     */
    @NullableReturn
    public static Object lastOrNullValue(@NotNull List list) {
        return CollectionOperations.lastOrNullValue(list);
    }

    public static boolean contains(@NotNull Iterable iterable, Object element) {
        return CollectionOperations.contains(iterable, element);
    }

    /**
     * The second argument is named collection2 but typed Iterable; any Iterable is accepted.
     */
    public static boolean addAll(@NotNull Collection collection, @NotNull Iterable collection2) {
        return MutableCollectionOperations.addAll(collection, collection2);
    }

    public static boolean addAllSequence(@NotNull Collection collection, @NotNull Sequence sequence) {
        return MutableCollectionOperations.addAllSequence(collection, sequence);
    }

    public static boolean addAllArray(@NotNull Collection collection, @NotNull Object[] elements) {
        return MutableCollectionOperations.addAllArray(collection, elements);
    }

    public static Object minOrNull(@NotNull Iterable iterable) {
        return CollectionOperations.minOrNull(iterable);
    }

    public static Object singleOrNull(@NotNull Iterable iterable) {
        return CollectionOperations.singleOrNull(iterable);
    }

    public static Object single(@NotNull List list) {
        return CollectionOperations.single(list);
    }

    @NotNull
    public static ArrayList arrayListOf(@NotNull Object... elements) {
        return CollectionFactories.arrayListOf(elements);
    }

    /**
     * The int argument is passed through untouched; its meaning belongs to
     * IterableOperations.getCount.
     */
    @ExposedInternalApi
    public static int getCount(@NotNull Iterable iterable, int i) {
        return IterableOperations.getCount(iterable, i);
    }

    @ExposedInternalApi
    @SinceVersion(version = "1.3")
    public static void throwCountOverflow() {
        CollectionFactories.throwCountOverflow();
    }

    @NotNull
    public static List chunked(@NotNull Iterable iterable, int i) {
        return CollectionOperations.chunked(iterable, i);
    }

    @ExposedInternalApi
    @SinceVersion(version = "1.3")
    @NotNull
    public static List asReversed(@NotNull List list) {
        return ListBuilders.asReversed(list);
    }

    @NotNull
    public static List distinct(@NotNull Iterable iterable) {
        return IterableOperations.distinct(iterable);
    }

    @SinceVersion(version = "1.3")
    public static Object findFirstMatch(@NotNull Collection collection, @NotNull ElementSelector selector) {
        return CollectionOperations.findFirstMatch(collection, selector);
    }

    @NotNull
    public static List listOfNotNull(Object element) {
        return ListBuilders.listOfNotNull(element);
    }

    @NotNull
    public static List plusElement(@NotNull Collection collection, Object element) {
        return CollectionOperations.plusElement(collection, element);
    }

    @NotNull
    public static List emptyList() {
        return CollectionFactories.emptyList();
    }

    @NotNull
    public static IntRange indices(@NotNull Collection collection) {
        return CollectionFactories.indices(collection);
    }

    @ExposedInternalApi
    @SinceVersion(version = "1.3")
    @NotNull
    public static List emptyMutableList() {
        return ListBuilders.emptyMutableList();
    }

    @ExposedInternalApi
    @SinceVersion(version = "1.3")
    @NotNull
    public static List createList(int i) {
        return ListBuilders.createList(i);
    }

    @NotNull
    public static Set toHashSet(@NotNull Iterable iterable) {
        return CollectionOperations.toHashSet(iterable);
    }

    @NotNull
    public static Sequence asSequence(@NotNull Iterable iterable) {
        return CollectionOperations.asSequence(iterable);
    }

    @NotNull
    public static List filterNotNull(@NotNull Iterable iterable) {
        return CollectionOperations.filterNotNull(iterable);
    }

    @NotNull
    public static List plusIterable(@NotNull Iterable iterable, @NotNull Iterable iterable2) {
        return CollectionOperations.plusIterable(iterable, iterable2);
    }

    @NotNull
    public static List plusAll(@NotNull Collection collection, @NotNull Iterable iterable) {
        return CollectionOperations.plusAll(collection, iterable);
    }

    /**
     * All ten arguments, including defaultsMask and marker, are forwarded in declaration order.
     * Several share type CharSequence, so a swapped pair would still compile yet join the wrong
     * text.
     */
    public static Appendable joinToWithDefaults(Iterable iterable, Appendable appendable, CharSequence separator,
            CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Function1 transform,
            int defaultsMask, Object marker) {
        return CollectionOperations.joinToWithDefaults(iterable, appendable, separator, prefix, postfix, limit,
                truncated, transform, defaultsMask, marker);
    }

    /**
     * Same ordering rule as joinToWithDefaults: separator, prefix, postfix and truncated are all
     * CharSequence, and the compiler cannot catch a swap.
     */
    public static String joinToStringWithDefaults(Iterable iterable, CharSequence separator, CharSequence prefix,
            CharSequence postfix, int limit, CharSequence truncated, Function1 transform, int defaultsMask,
            Object marker) {
        return CollectionOperations.joinToStringWithDefaults(iterable, separator, prefix, postfix, limit, truncated,
                transform, defaultsMask, marker);
    }

    @NotNull
    public static List slice(@NotNull List list, @NotNull IntRange range) {
        return CollectionOperations.slice(list, range);
    }

    @NotNull
    public static List listOf(@NotNull Object... elements) {
        return CollectionFactories.listOf(elements);
    }
}
