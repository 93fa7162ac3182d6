/*
 * Annotation holding one class; with no @Retention, it is not readable at run time.
 */
package com.alipay.internal;

public @interface TypeQualifierMeta {
    Class<?> value();
}
