package com.alipay.internal;

/**
 * Tells whether an element is the one looked for.
 */
public interface ElementSelector {
    boolean matches(Object element);
}
