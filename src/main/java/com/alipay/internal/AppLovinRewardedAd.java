/*
 * Wraps an AppLovin MAX rewarded ad for the placement named in the action's extras, looking up its
 * ad unit id in the ad config. load and show drive the ad. The ad reports its events through the
 * listener methods below, and each one both replies to the game under the original action name and
 * sends an analytics report. A successful load also stores this object in
 * AppLovinAdBridge.placementAds under its placement id.
 */
package com.alipay.internal;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.lanbero.gamesdk.common.AppSDK;
import com.lanbero.gamesdk.common.action.Action;
import com.lanbero.gamesdk.common.utils.SafeMap;

/**
 * The ad SDK's rewarded ad for one placement; its events reach the game under the action it was
 * made for.
 */
public class AppLovinRewardedAd extends RewardedAd implements MaxRewardedAdListener {

    private static final String TAG = "AppLovinRewardedAd";

    private final Action act;
    private final String placementId;
    private final MaxRewardedAd rewardedAd;

    /**
     * The placement must already be in the ad config, as filled by AdConfig.requestAdConfig. If it
     * is not, getPlacement returns null and the adUnitId lookup throws NullPointerException.
     */
    public AppLovinRewardedAd(Action act) {
        this.act = act;
        this.placementId = SafeMap.transformTo(act.extra, "placementId", null);
        String adUnitId = AppSDK.getInstance().getAdConfig().getPlacement(placementId).getString("adUnitId");
        rewardedAd = MaxRewardedAd.getInstance(adUnitId, AppSDK.getInstance().actContext);
        // This object is registered as the listener, so the callbacks below receive this ad's
        // events.
        rewardedAd.setListener(this);
    }

    @Override
    public void load() {
        Log.d(TAG, "加载广告:" + placementId);
        rewardedAd.loadAd();
    }

    /**
     * Without a ready ad the failure is reported and a load starts, so a later show can succeed.
     */
    @Override
    public void show() {
        if (rewardedAd.isReady()) {
            rewardedAd.showAd();
        } else {
            AdUtils.sendCallback(act.action, "onRewardedVideoAdPlayFailed", "广告未加载", placementId);
            AdUtils.report("show_fail", "广告未加载");
            load();
        }
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        // Only a successful load puts this object in the map; a failed load leaves the map as it
        // was.
        AppLovinAdBridge.placementAds.put(placementId, this);
        AdUtils.sendCallback(act.action, "onAdLoaded", "", placementId);
        AdUtils.report("load_success", "onAdLoaded");
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        // The game gets the SDK's error message as msg. Nothing here retries the load, unlike
        // show.
        AdUtils.sendCallback(act.action, "onAdFailed", error.getMessage(), placementId);
        AdUtils.report("fail", error.getMessage());
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        AdUtils.sendCallback(act.action, "onRewardedVideoAdPlayStart", "", placementId);
        AdUtils.report("show", "onRewardedVideoAdPlayStart");
    }

    @Override
    public void onUserRewarded(MaxAd ad, MaxReward reward) {
        // The reward grant is what the game sees as onRewardedVideoAdPlayEnd, and the report state
        // is "reward".
        AdUtils.sendCallback(act.action, "onRewardedVideoAdPlayEnd", "", placementId);
        AdUtils.report("reward", "onRewardedVideoAdPlayEnd");
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        AdUtils.sendCallback(act.action, "onRewardedVideoAdClosed", "", placementId);
        AdUtils.report("close", "onRewardedVideoAdClosed");
    }
}
