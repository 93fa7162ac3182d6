/*
 * Static utility class with one hook taking a decoder and flag.
 */
package com.alipay.internal;

public final class SampleHelper {
    public static void applyOverride(com.applovin.impl.e8 decoder, boolean useOverride) {
    }
}
