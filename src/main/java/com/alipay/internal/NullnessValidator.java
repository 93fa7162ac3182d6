/*
 * Final class with no members, so it can be neither subclassed nor extended.
 */
package com.alipay.internal;

public final class NullnessValidator {
}
