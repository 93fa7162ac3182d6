/*
 * Abstract class with no members; it only gives subclasses a shared type.
 */
package com.alipay.internal;

public abstract class BaseVariant {
}
