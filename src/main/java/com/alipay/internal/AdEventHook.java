/*
 * Static hook whose body ignores all three arguments and returns at once.
 */
package com.alipay.internal;

public final class AdEventHook
{

    // No-op.
    public static void onEvent(com.applovin.impl.d7 adView, int creativeId, com.applovin.impl.de.a eventId)
    {
    }
}
