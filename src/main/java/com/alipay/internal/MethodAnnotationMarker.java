/*
 * Marker annotation with no members; with no @Retention, it is not visible at run time.
 */
package com.alipay.internal;

public @interface MethodAnnotationMarker {}
