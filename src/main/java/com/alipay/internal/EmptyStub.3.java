package com.alipay.internal;

/**
 * Final and without members, so it holds no state or behaviour.
 */
public final class EmptyStub {}
