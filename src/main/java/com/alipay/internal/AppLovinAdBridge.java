/*
 * Routes rewarded-ad actions from the game SDK to the AppLovin SDK. initSdk starts the SDK with
 * max mediation, empties the ad cache and requests the ad config. requestAd and showAd read
 * placementId from the action's extra map, accept only the reward_video type from
 * AdUtils.getAdType, and hand off to the load or play helper. Every rejected case sends a failure
 * callback under act.action and reports a failure string through AdUtils.
 */
package com.alipay.internal;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.lanbero.gamesdk.common.AppSDK;
import com.lanbero.gamesdk.common.action.Action;
import com.lanbero.gamesdk.common.utils.SafeMap;

import java.util.HashMap;

public class AppLovinAdBridge {

    private static final String TAG = "AdvBridge";

    /**
     * Ad objects keyed by placementId and shared by every static method here; the play path can
     * only show an ad found in this map.
     */
    public static final HashMap<String, RewardedAd> placementAds=new HashMap<String, RewardedAd>();

    public static void clearAds() {
        placementAds.clear();
    }

    public static void requestAd(Action act) {
        String placementId = SafeMap.transformTo(act.extra, "placementId", null);
        // A null or empty placementId fails without a type lookup.
        if(!TextUtils.isEmpty(placementId)){
                String type=AdUtils.getAdType(placementId);
                if("reward_video".equals(type)){
                    loadRewardVideo(act);
                }  else{
                    AdUtils.sendCallback(act.action,"onAdFailed","广告类型为空",placementId);
                    AdUtils.report("fail","广告类型为空");
                }
        }else{
                AdUtils.sendCallback(act.action,"onAdFailed","placementId 为空",placementId);
                AdUtils.report("fail","placementId 为空");
        }
    }

    public static void initSdk() {
        Activity activity=AppSDK.getInstance().actContext;
        // The mediation provider is set before initializeSdk, and the listener is empty, so
        // nothing below waits for initialization to finish.
        AppLovinSdk.getInstance( activity ).setMediationProvider( "max" );
        AppLovinSdk.initializeSdk(activity, new AppLovinSdk.SdkInitializationListener(){
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration sdkConfig) {
            }
        });
        clearAds();
        AppSDK.getInstance().getAdConfig().requestAdConfig("appLovinAndroidAdId",null);
    }

    public static void loadRewardVideo(Action act) {
        String placementId = SafeMap.transformTo(act.extra, "placementId", null);
        RewardedAd ad=placementAds.get(placementId);
        // With no cached ad for the placement, a new AppLovinRewardedAd is built from the action;
        // load runs in both cases.
        if(ad==null){
            ad=new AppLovinRewardedAd(act);
        }
        ad.load();
    }

    public static void showAd(final Action act) {
        String placementId = SafeMap.transformTo(act.extra, "placementId", null);
        if(!TextUtils.isEmpty(placementId)){
                String type=AdUtils.getAdType(placementId);
                Log.d(TAG,"展示广告类型:"+type);
                if("reward_video".equals(type)){
                    playRewardVideo(act);
                }else {
                        AdUtils.report("show_fail","广告类型为"+type);
                        AdUtils.sendCallback(act.action,"onRewardedVideoAdPlayFailed","广告类型为空 为空",placementId);
                    }
        }else{
                AdUtils.sendCallback(act.action,"onRewardedVideoAdPlayFailed","placementId 为空",placementId);
                AdUtils.report("show_fail","placementId 为空");
        }
    }

    public static void playRewardVideo(Action act) {
        String placementId = SafeMap.transformTo(act.extra, "placementId", null);
        RewardedAd ad=placementAds.get(placementId);
        if(ad!=null){
            ad.show();
        }else{
            AdUtils.sendCallback(act.action,"onRewardedVideoAdPlayFailed","placementId 为空",placementId);
            loadRewardVideo(act);
            AdUtils.report("show_fail","广告对象为空");
        }
    }
}
