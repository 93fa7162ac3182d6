/*
 * Stand-in for the AppLovin MAX mediation listener type, written from its callers in
 * com.alipay.internal: the type only.
 */
package com.applovin.mediation.adapter.listeners;

public interface MaxRewardedInterstitialAdapterListener {
}
