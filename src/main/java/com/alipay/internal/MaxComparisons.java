package com.alipay.internal;

public final class MaxComparisons {

    private MaxComparisons() {
    }

    public static Comparable maxOf(Comparable a, Comparable b) {
        return kotlin.comparisons.ComparisonsKt.maxOf(a, b);
    }
}
