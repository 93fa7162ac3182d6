/*
 * Whether a resource has been transformed or not.
 */
package com.alipay.internal;

public enum TransformState {
    TRANSFORMED, UNTRANSFORMED
}
