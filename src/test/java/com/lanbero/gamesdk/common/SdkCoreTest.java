/*
 * Exercises the SDK core under Robolectric: the analytics helpers, action dispatch between the
 * game caller and registered responses, storage of objects by key, HTTP posts to a local game
 * server, and the custom dialog. Before each test, setUp builds a resumed activity, makes it the
 * SDK's context, and registers two list-backed callbacks on the singleton ActionCenter. Native
 * analytics actions land in natives, and replies meant for the game land in replies. AppSDK and
 * ActionCenter are singletons shared by all tests, so tearDown unhooks both callbacks, and each
 * test's lists receive only its own actions.
 */
package com.lanbero.gamesdk.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static testing.MainLooper.await;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alipay.login.LoginApi;
import com.lanbero.gamesdk.common.action.Action;
import com.lanbero.gamesdk.common.action.ActionCenter;
import com.lanbero.gamesdk.common.beans.HTLog;
import com.lanbero.gamesdk.common.beans.HttpData;
import com.lanbero.gamesdk.common.beans.LoginData;
import com.lanbero.gamesdk.common.beans.UserInfo;
import com.lanbero.gamesdk.common.network.EasyHttp;
import com.lanbero.gamesdk.common.network.listener.OnHttpListener;
import com.lanbero.gamesdk.common.utils.CustomDialog;
import com.lanbero.gamesdk.common.utils.HTLogUtils;
import com.lanbero.gamesdk.common.utils.Utils;
import com.lanbero.user.UserActionResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import gameserver.GameServer;

@RunWith(RobolectricTestRunner.class)
public class SdkCoreTest {
    /**
     * Every action that ActionCenter hands to its native response is appended here in order, and
     * log(i) reads it back by index.
     */
    private final List<Action> natives = new ArrayList<>();
    /**
     * Collects what the SDK sends back to the game caller, in the order the replies were made.
     */
    private final List<Action> replies = new ArrayList<>();
    /**
     * Kept in a field so that unregisterNativeResponse in tearDown receives the very object
     * registered in setUp.
     */
    private final ActionCallback nativeResponse = natives::add;
    private Activity activity;

    @Before
    public void setUp() {
        // setup() drives create, start and resume, and the activity's files dir is where the
        // storage test looks for stored keys.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Points the shared SDK singleton at this test's activity, replacing any activity left
        // from an earlier test.
        AppSDK.getInstance().actContext = activity;
        ActionCenter.getInstance().registerNativeResponse(nativeResponse);
        // Registering a caller replaces the previous one, and tearDown clears it by registering
        // null.
        ActionCenter.getInstance().registerCaller(replies::add);
    }

    @After
    public void tearDown() {
        ActionCenter.getInstance().unregisterNativeResponse(nativeResponse);
        ActionCenter.getInstance().registerCaller(null);
    }

    /**
     * Checks that the i-th native action is a native-htlog before casting its htlog extra, so a
     * wrong event order fails on the action name rather than with a ClassCastException.
     */
    private HTLog log(int i) {
        assertEquals("native-htlog", natives.get(i).action);
        return (HTLog) natives.get(i).extra.get("htlog");
    }

    @Test
    public void everyAnalyticsHelperReachesTheNativeResponsesAndTheLog() {
        Map<String, Object> extra = new HashMap<>();
        extra.put("login_type", "app_tourist");
        // A null third argument still yields a track event whose extra equals the given map.
        HTLogUtils.htLogEvent("sdk_login", extra, null);
        HTLogUtils.htLogEventWithProperty("sdk_share", "share_type", "wechat");
        // With an empty property key, the event is still emitted but carries a null extra instead
        // of a map holding the ignored value.
        HTLogUtils.htLogEventWithProperty("sdk_share", "", "ignored");
        HTLogUtils.htLogSetOnceUserProperty("first", 7L);
        HTLogUtils.htLogSetUserProperty("sdk_last_time", 12L);
        HTLogUtils.htLogAddUserProperty("sdk_total_login", 1);
        HTLogUtils.htlogHook(UserActionResponse.getInstance());

        // Seven helper calls give seven native actions, which shows the empty-key call above is
        // not dropped.
        assertEquals(7, natives.size());
        assertEquals("track", log(0).eventType);
        assertEquals("sdk_login", log(0).eventName);
        assertEquals(extra, log(0).extra);
        assertEquals("wechat", log(1).extra.get("share_type"));
        assertNull(log(2).extra);
        assertEquals("user_setOnce", log(3).eventType);
        assertEquals(7L, log(3).extra.get("first"));
        assertEquals("user_set", log(4).eventType);
        assertEquals("user_add", log(5).eventType);
        assertEquals(1, log(5).extra.get("sdk_total_login"));
        assertEquals("sdk_hook", log(6).eventName);
        // The helpers also write to the Android log under the GameSDK tag, and ShadowLog keeps
        // those lines so the user_add call can be found by its property name.
        assertTrue(ShadowLog.getLogsForTag("GameSDK").stream().anyMatch(l -> l.msg.contains("sdk_total_login")));
    }

    @Test
    public void gameActionsReachTheirResponseAndRepliesReachTheCaller() {
        // Once the user response is registered, an unknown action name gets no reply, which is why
        // replies is still empty after the next dispatch.
        ActionCenter.getInstance().registerResponse(UserActionResponse.getInstance());
        ActionCenter.getInstance().dispatchActionToResponses(new Action("no-such-action", 3, new HashMap<>()));
        assertTrue(replies.isEmpty());

        ActionCenter.getInstance().dispatchActionToResponses(new Action("user-logout", 4, new HashMap<>()));
        // The reply copies the request's action name and tag, so the game can match it to its
        // request, and success is reported as errCode 0 with message success.
        assertEquals("user-logout", replies.get(0).action);
        assertEquals(4, replies.get(0).tag);
        assertEquals(0, replies.get(0).meta.errCode);
        assertEquals("success", replies.get(0).meta.errMsg);

        // An error reply carries the given code and message unchanged and lands after the logout
        // reply, at index 1.
        UserActionResponse.getInstance().replyActionError("user-login", 5, 10016, "network");
        assertEquals(10016, replies.get(1).meta.errCode);
        assertEquals("network", replies.get(1).meta.errMsg);
    }

    @Test
    public void objectsAreStoredOneFilePerKey() {
        UserInfo user = new UserInfo();
        user.setUid("u1");
        Utils.setObjectByKey("userinfo", user);
        // Each key is stored in a file of the same name under the context's files dir.
        assertTrue(new File(activity.getFilesDir(), "userinfo").exists());
        assertEquals("u1", Utils.getObjectByKey("userinfo", UserInfo.class).getUid());
        // Reading a stored key as a type that does not match its content yields null rather than
        // an exception.
        assertNull(Utils.getObjectByKey("userinfo", HTLog.class));
        assertNull(Utils.getObjectByKey("never_stored", UserInfo.class));
        // After removal the key reads back as null, the same as a key that was never stored.
        Utils.removeObjectByKey("userinfo");
        assertNull(Utils.getObjectByKey("userinfo", UserInfo.class));
    }

    @Test
    public void postReachesTheServerAndAnswersOnTheMainThread() throws Exception {
        GameServer server = new GameServer();
        List<Object> results = new ArrayList<>();
        OnHttpListener<HttpData<LoginData>> listener = new OnHttpListener<HttpData<LoginData>>() {
            @Override
            public void onSucceed(HttpData<LoginData> result) {
                // Callbacks are posted to the main looper, so onSucceed runs only while await
                // idles it, and this check proves it runs on that thread.
                assertTrue(Looper.myLooper() == Looper.getMainLooper());
                results.add(result);
            }

            @Override
            public void onFail(Exception e) {
                results.add(e);
            }
        };
        try {
            // Redirects the SDK's server URL to the local server before any request is built.
            AppSDK.getInstance().getAppSDKConfig().ServerUrl = server.url();
            Map<String, Object> params = Utils.getCommonParams();
            params.put("tp", "app-visitor");
            params.put("deviceId", "device-1");
            EasyHttp.post(activity).api(new LoginApi(params))
                    .body(Utils.encodeBase64(Utils.codeBase64(Utils.mapToJson(params)))).request(listener);
            // Idles the main looper and polls until the listener has run, failing after five
            // seconds.
            await(() -> results.size() == 1);
            HttpData<LoginData> answer = (HttpData<LoginData>) results.get(0);
            assertEquals(0, answer.getMeta().getErrCode());
            assertTrue(answer.getData().getCombSdkInfo().getIsNewUser());

            // Without deviceId, sent as plain JSON, the server still answers through onSucceed,
            // but with errCode 10001.
            params.remove("deviceId");
            EasyHttp.post(activity).api(new LoginApi(params)).json(Utils.mapToJson(params)).request(listener);
            await(() -> results.size() == 2);
            assertEquals(10001, ((HttpData<LoginData>) results.get(1)).getMeta().getErrCode());
        } finally {
            // Stopped in finally, so a failed assertion does not leave the server running.
            server.stop();
        }
        // The URL still names the stopped server, so this post cannot connect and must arrive
        // through onFail as an Exception.
        EasyHttp.post(activity).api(new LoginApi(null)).json("{}").request(listener);
        await(() -> results.size() == 3);
        assertTrue(results.get(2) instanceof Exception);
    }

    @Test
    public void customDialogShowsTheExtraAndReportsEachButton() {
        List<Action> results = new ArrayList<>();
        Map<String, Object> extra = new HashMap<>();
        // The doubled backslash keeps literal backslash-u escapes in the string, and the dialog
        // must turn them into the characters asserted below.
        extra.put("title", "\\u4f60\\u597d");
        extra.put("message", "m");
        extra.put("cancel", true);
        extra.put("actionText", "OK");
        // The disagree button's text is read from the key cancelTest.
        extra.put("cancelTest", "No");
        CustomDialog dialog = new CustomDialog(activity, new Action("show-dialog", 9, extra), results::add);
        dialog.show();
        assertEquals("你好", text(dialog, R.id.titleView));
        assertEquals("OK", text(dialog, R.id.agreeBtn));
        assertEquals("No", text(dialog, R.id.disagreeBtn));

        // The agree button dismisses the dialog, so it is shown again before each later button and
        // each path reports once.
        dialog.findViewById(R.id.agreeBtn).performClick();
        assertFalse(dialog.isShowing());
        dialog.show();
        dialog.findViewById(R.id.disagreeBtn).performClick();
        dialog.show();
        // Back counts as a cancel, so results hold one action outcome followed by two cancels.
        dialog.onBackPressed();
        assertEquals(0, results.get(0).meta.errCode);
        assertEquals("action", results.get(0).extra.get("action"));
        // Both cancel outcomes carry errCode -1, action cancel, and the request's tag 9.
        for (Action cancel : results.subList(1, 3)) {
            assertEquals(-1, cancel.meta.errCode);
            assertEquals("cancel", cancel.extra.get("action"));
            assertEquals(9, cancel.tag);
        }

        // With an empty extra and a null callback, the disagree button is GONE and the agree
        // button falls back to the btn_sure string.
        CustomDialog plain = new CustomDialog(activity, new Action("show-dialog", 1, new HashMap<>()), null);
        plain.show();
        assertEquals(View.GONE, plain.findViewById(R.id.disagreeBtn).getVisibility());
        assertEquals(activity.getString(R.string.btn_sure), text(plain, R.id.agreeBtn));
    }

    private static String text(CustomDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
