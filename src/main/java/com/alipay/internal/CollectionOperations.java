package com.alipay.internal;

import java.util.Collection;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * The collection joins that kotlin-stdlib has no plain static method for.
 */
public class CollectionOperations {

    /**
     * A Collection as it is; any other Iterable copied into a list.
     */
    public static Collection asCollection(Iterable iterable) {
        return iterable instanceof Collection ? (Collection) iterable : CollectionsKt.toList(iterable);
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
}
