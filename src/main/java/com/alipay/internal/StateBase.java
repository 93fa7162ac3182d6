/*
 * Interface with no methods; implementing it adds only the type.
 */
package com.alipay.internal;

public interface StateBase {
}
