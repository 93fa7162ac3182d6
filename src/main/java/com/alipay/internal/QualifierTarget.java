/*
 * Annotation holding one class; it is class-file only, since it has no @Retention.
 */
package com.alipay.internal;

public @interface QualifierTarget {
    Class<?> value();
}
