/*
 * Provides two deprecated static methods that accept a listener and do nothing with it, so calling
 * either has no effect.
 */
package com.alipay.internal;

import com.applovin.mediation.adapter.listeners.MaxRewardedInterstitialAdapterListener;

public final class RewardedInterstitialListenerHelper {
    @Deprecated
    public static void addListener(MaxRewardedInterstitialAdapterListener listener) {
    }

    @Deprecated
    public static void removeListener(MaxRewardedInterstitialAdapterListener listener) {
    }
}
