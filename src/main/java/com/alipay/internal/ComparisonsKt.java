package com.alipay.internal;

import java.util.Comparator;

import org.jetbrains.annotations.NotNull;

/**
 * Static forwarders to MaxComparisons and ComparableComparisons. The private constructor stops
 * instances; all behaviour, including null handling, comes from the delegates.
 */
public final class ComparisonsKt extends ComparisonsBase {
    private ComparisonsKt() {}

    /**
     * Returns the greater of two values.
     */
    @SinceVersion(version = "1.1")
    @NotNull
    public static Comparable maxOf(@NotNull Comparable a, @NotNull Comparable b) {
        return MaxComparisons.maxOf(a, b);
    }

    /**
     * Compares two nullable comparable values.
     */
    public static int compareValues(@NullableParam Comparable a, @NullableParam Comparable b) {
        return ComparableComparisons.compareValues(a, b);
    }

    /**
     * Provides the natural order for [Comparable] objects to be used in sorting functions.
     */
    @NotNull
    public static Comparator naturalOrder() {
        return ComparableComparisons.naturalOrder();
    }
}
