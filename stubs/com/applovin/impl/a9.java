/*
 * Stand-in for the AppLovin ad SDK's internal types, written from their callers in
 * com.alipay.internal: types only, and the extractor sets its factories hand out.
 */
package com.applovin.impl;

public final class a9 {
    private static final p8[] EXTRACTORS = {new p8() {
    }};

    private a9() {
    }

    /**
     * A new array of the same extractors each call.
     */
    public static p8[] d() {
        return EXTRACTORS.clone();
    }
}
