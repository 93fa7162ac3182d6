/*
 * Marker annotation with no members; reflection cannot see it at run time.
 */
package com.alipay.internal;

public @interface NarrowedQualifierParent {}
