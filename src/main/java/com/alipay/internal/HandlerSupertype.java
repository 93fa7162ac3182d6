/*
 * Marker annotation without members; at run time, reflection cannot read it.
 */
package com.alipay.internal;

public @interface HandlerSupertype {}
