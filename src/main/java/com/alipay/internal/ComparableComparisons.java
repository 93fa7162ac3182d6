package com.alipay.internal;

import java.util.Comparator;

public final class ComparableComparisons {

    private ComparableComparisons() {
    }

    public static int compareValues(Comparable a, Comparable b) {
        return kotlin.comparisons.ComparisonsKt.compareValues(a, b);
    }

    public static Comparator naturalOrder() {
        return kotlin.comparisons.ComparisonsKt.naturalOrder();
    }
}
