/*
 * Marker annotation with no members; with no @Retention, it stays in the class file only.
 */
package com.alipay.internal;

public @interface NonNullDefault {}
