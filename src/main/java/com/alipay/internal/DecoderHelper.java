/*
 * Static utility class with one hook taking a decoder and callback.
 */
package com.alipay.internal;

public final class DecoderHelper {
    public static void attachCallback(com.applovin.impl.gr decoder, com.applovin.impl.k9 callback) {
    }
}
