/*
 * Marker annotation with no members; with no @Retention, it is not kept at run time.
 */
package com.alipay.internal;

public @interface RestrictedQualifierParent {}
