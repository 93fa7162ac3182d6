/*
 * Marker annotation with no members; it is class-file only, since it has no @Retention.
 */
package com.alipay.internal;

public @interface QualifierTag {}
