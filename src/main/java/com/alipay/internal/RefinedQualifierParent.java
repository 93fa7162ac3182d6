/*
 * Marker annotation with no members; it is not retained at run time.
 */
package com.alipay.internal;

public @interface RefinedQualifierParent {}
