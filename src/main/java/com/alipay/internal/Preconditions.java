/*
 * Argument checks that return their argument unchanged, so they can be used inline in assignments.
 */
package com.alipay.internal;

import java.util.Collection;

public final class Preconditions {

    private Preconditions() {
    }

    public static <T> T checkNotNull(T arg) {
        if (arg == null) {
            throw new NullPointerException("Argument must not be null");
        }
        return arg;
    }

    public static <C extends Collection<?>> C checkNotEmpty(C collection) {
        // A null collection throws NullPointerException here, not IllegalArgumentException.
        if (collection.isEmpty()) {
            throw new IllegalArgumentException("Must not be empty.");
        }
        return collection;
    }
}
