/*
 * Marker annotation with no members; with no @Retention, reflection cannot see it.
 */
package com.alipay.internal;

public @interface ConstraintSupertype {}
