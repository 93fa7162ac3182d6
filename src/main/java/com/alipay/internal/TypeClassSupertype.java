/*
 * Marker annotation with no members; with no @Retention, it is not readable at run time.
 */
package com.alipay.internal;

public @interface TypeClassSupertype {}
