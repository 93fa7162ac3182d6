/*
 * Makes an ArrayDeque; size sets only its initial capacity, not a bound.
 */
package com.alipay.internal;

import java.util.ArrayDeque;
import java.util.Queue;

public final class Queues {

    private Queues() {
    }

    public static <T> Queue<T> newQueue(int size) {
        return new ArrayDeque<>(size);
    }
}
