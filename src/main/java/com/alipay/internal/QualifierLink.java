/*
 * Annotation holding one class; with no @Retention, it is not read at run time.
 */
package com.alipay.internal;

public @interface QualifierLink {
    Class<?> value();
}
