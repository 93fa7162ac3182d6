package com.alipay.internal;

/**
 * Load options, handed through loaders and transcoders unchanged.
 */
public final class Options {
}
