/*
 * Runs under Robolectric against a local GameServer. setUp points AppSDKConfig.ServerUrl at that
 * server and makes an activity the SDK context. It also records caller replies, and the states
 * from sdk_ad reports, into two lists that the tests then check. Most tests call initSdk or
 * loadAdConfig first and then await the replies that asynchronous work produces. tearDown undoes
 * each piece of setUp, so tests do not share state.
 */
package com.alipay.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testing.MainLooper.await;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.applovin.sdk.AppLovinSdk;
import com.lanbero.gamesdk.common.ActionCallback;
import com.lanbero.gamesdk.common.AppSDK;
import com.lanbero.gamesdk.common.action.Action;
import com.lanbero.gamesdk.common.action.ActionCenter;
import com.lanbero.gamesdk.common.beans.HTLog;
import com.lanbero.gamesdk.common.beans.HttpData;
import com.lanbero.gamesdk.common.network.listener.OnHttpListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import gameserver.GameServer;

/**
 * Rewarded ads as the game uses them: its replies come to its caller, the ad reports to the
 * native responses. The stand-in's SDK state belongs to each test's own application.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLovinAdBridgeTest {
    private final List<Action> replies = new ArrayList<>();
    private final List<String> states = new ArrayList<>();
    /**
     * Every native report is assumed to carry an HTLog under "htlog", and only sdk_ad events add
     * their ad_state.
     */
    private final ActionCallback reports = a -> {
        HTLog log = (HTLog) a.extra.get("htlog");
        if ("sdk_ad".equals(log.eventName)) {
            states.add((String) log.extra.get("ad_state"));
        }
    };
    private GameServer server;
    private String serverUrl;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = new GameServer();
        // The old URL is kept so that tearDown can restore it.
        serverUrl = AppSDK.getInstance().getAppSDKConfig().ServerUrl;
        AppSDK.getInstance().getAppSDKConfig().ServerUrl = server.url();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppSDK.getInstance().actContext = activity;
        ActionCenter.getInstance().registerCaller(replies::add);
        ActionCenter.getInstance().registerNativeResponse(reports);
        // Starting with no cached ads keeps one test's loads from reaching another.
        AppLovinAdBridge.clearAds();
    }

    @After
    public void tearDown() {
        // Registering null removes this test's caller.
        ActionCenter.getInstance().registerCaller(null);
        ActionCenter.getInstance().unregisterNativeResponse(reports);
        AppLovinAdBridge.clearAds();
        AppSDK.getInstance().actContext = null;
        AppSDK.getInstance().getAppSDKConfig().ServerUrl = serverUrl;
        server.stop();
    }

    @Test
    public void initSdkInitializesDropsAdsAndKeepsAdConfig() throws Exception {
        // The pre-filled entry shows that initSdk empties the cache.
        AppLovinAdBridge.placementAds.put("reward_main", new RewardedAd());
        initSdk();
        assertTrue(AppLovinAdBridge.placementAds.isEmpty());
        // Both lookups show that the ad config was loaded along with the SDK.
        assertEquals("reward_video", AdUtils.getAdType("reward_shop"));
        assertEquals("banner", AdUtils.getAdType("banner_main"));
    }

    @Test
    public void requestAdLoadsAndCachesTheAd() throws Exception {
        initSdk();
        AppLovinAdBridge.requestAd(act("ad-load", "reward_main"));
        await(() -> replies.size() == 1);
        assertReply(0, "ad-load", "onAdLoaded", "reward_main");
        // The cached ad is an AppLovinRewardedAd, not the plain RewardedAd.
        assertTrue(AppLovinAdBridge.placementAds.get("reward_main") instanceof AppLovinRewardedAd);
    }

    /** RewardedAd.show() takes no action: a loaded ad's events go under the action it loaded for. */
    @Test
    public void showAdPlaysRewardsAndClosesThenFailsAndReloadsWhenShownAgain() throws Exception {
        initSdk();
        AppLovinAdBridge.requestAd(act("ad-load", "reward_main"));
        await(() -> replies.size() == 1);
        // Clearing after the load reply lets the show replies be counted from zero.
        replies.clear();
        states.clear();
        AppLovinAdBridge.showAd(act("ad-show", "reward_main"));
        await(() -> replies.size() == 3);
        assertEquals(Arrays.asList("onRewardedVideoAdPlayStart", "onRewardedVideoAdPlayEnd",
                "onRewardedVideoAdClosed"), events());
        // The close reply comes under "ad-load", the action the ad was loaded for.
        assertEquals("ad-load", replies.get(2).action);
        assertEquals(Arrays.asList("show", "reward", "close"), states);

        replies.clear();
        // A second show of the same ad fails and triggers a reload, which gives two replies.
        AppLovinAdBridge.showAd(act("ad-show", "reward_main"));
        await(() -> replies.size() == 2);
        assertEquals(Arrays.asList("onRewardedVideoAdPlayFailed", "onAdLoaded"), events());
        assertTrue(states.contains("show_fail"));
    }

    @Test
    public void showAdWithoutLoadedAdFailsAndStartsLoad() throws Exception {
        initSdk();
        AppLovinAdBridge.showAd(act("ad-show", "reward_shop"));
        // This is asserted before any wait, because the failure reply is sent synchronously and
        // the load answers later.
        assertReply(0, "ad-show", "onRewardedVideoAdPlayFailed", "reward_shop");
        assertEquals(Arrays.asList("show_fail"), states);
        await(() -> replies.size() == 2);
        // The load started by the failed show answers under "ad-show".
        assertReply(1, "ad-show", "onAdLoaded", "reward_shop");
        assertTrue(AppLovinAdBridge.placementAds.containsKey("reward_shop"));
    }

    @Test
    public void emptyOrOtherTypePlacementFails() throws Exception {
        // None of these calls is awaited, so their failures come back on the calling thread.
        loadAdConfig();
        AppLovinAdBridge.requestAd(act("ad-load", ""));
        AppLovinAdBridge.requestAd(act("ad-load", "banner_main"));
        AppLovinAdBridge.showAd(act("ad-show", ""));
        AppLovinAdBridge.showAd(act("ad-show", "banner_main"));
        assertEquals(Arrays.asList("onAdFailed", "onAdFailed", "onRewardedVideoAdPlayFailed",
                "onRewardedVideoAdPlayFailed"), events());
        // The fourth reply keeps the placement id it was asked with.
        assertReply(3, "ad-show", "onRewardedVideoAdPlayFailed", "banner_main");
        assertEquals(Arrays.asList("fail", "fail", "show_fail", "show_fail"), states);
    }

    @Test
    public void loadBeforeSdkInitializedFails() throws Exception {
        loadAdConfig();
        // The config is loaded but the SDK is not initialized, so the load fails and nothing is
        // cached.
        AppLovinAdBridge.requestAd(act("ad-load", "reward_main"));
        await(() -> !replies.isEmpty());
        assertReply(0, "ad-load", "onAdFailed", "reward_main");
        assertEquals(Arrays.asList("fail"), states);
        assertTrue(AppLovinAdBridge.placementAds.isEmpty());
    }

    private void initSdk() throws InterruptedException {
        AppLovinAdBridge.initSdk();
        // Waits for both the SDK and the ad config, since getAdType stays null until the config
        // arrives.
        await(() -> AppLovinSdk.getInstance(activity).isInitialized()
                && AdUtils.getAdType("reward_main") != null);
    }

    private void loadAdConfig() throws InterruptedException {
        // An array lets the anonymous listener set the flag, and onFail leaves it false.
        boolean[] done = {false};
        AppSDK.getInstance().getAdConfig().requestAdConfig("appLovinAndroidAdId", new OnHttpListener<HttpData<JSONObject>>() {
            @Override
            public void onSucceed(HttpData<JSONObject> result) {
                done[0] = true;
            }

            @Override
            public void onFail(Exception e) {
            }
        });
        await(() -> done[0]);
    }

    private static Action act(String action, String placementId) {
        Map<String, Object> extra = new HashMap<>();
        extra.put("placementId", placementId);
        // Tag 1 is used for every test action.
        return new Action(action, 1, extra);
    }

    private List<Object> events() {
        List<Object> events = new ArrayList<>();
        // Collects each reply's event in reply order.
        replies.forEach(r -> events.add(r.extra.get("event")));
        return events;
    }

    private void assertReply(int i, String action, String event, String placementId) {
        // Checks the action, the event and the placement id of reply i.
        assertEquals(action, replies.get(i).action);
        assertEquals(event, replies.get(i).extra.get("event"));
        assertEquals(placementId, replies.get(i).extra.get("placementId"));
    }
}
