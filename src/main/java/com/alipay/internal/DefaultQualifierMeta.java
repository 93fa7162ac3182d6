/*
 * Annotation holding a class array; with no @Retention, it is absent at run time.
 */
package com.alipay.internal;

public @interface DefaultQualifierMeta {
    Class<?>[] value();
}
