package com.alipay.internal;

import java.util.Comparator;

import kotlin.SinceKotlin;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Static forwarders to kotlin-stdlib's kotlin.comparisons.ComparisonsKt. The private constructor
 * stops instances; all behaviour, including null handling, comes from the delegates.
 */
public final class ComparisonsKt extends ComparisonsBase {
    private ComparisonsKt() {}

    /**
     * Returns the greater of two values.
     */
    @SinceKotlin(version = "1.1")
    @NotNull
    public static Comparable maxOf(@NotNull Comparable a, @NotNull Comparable b) {
        return kotlin.comparisons.ComparisonsKt.maxOf(a, b);
    }

    /**
     * Compares two nullable comparable values.
     */
    public static int compareValues(@Nullable Comparable a, @Nullable Comparable b) {
        return kotlin.comparisons.ComparisonsKt.compareValues(a, b);
    }

    /**
     * Provides the natural order for [Comparable] objects to be used in sorting functions.
     */
    @NotNull
    public static Comparator naturalOrder() {
        return kotlin.comparisons.ComparisonsKt.naturalOrder();
    }
}
