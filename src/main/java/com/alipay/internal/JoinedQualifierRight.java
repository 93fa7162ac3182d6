/*
 * Marker annotation with no members and no @Retention, so it is class-file only.
 */
package com.alipay.internal;

public @interface JoinedQualifierRight {}
