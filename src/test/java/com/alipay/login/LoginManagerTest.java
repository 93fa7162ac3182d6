/*
 * Drives LoginManager end to end: each test dispatches an Action through ActionCenter, lets the
 * SDK talk to a local GameServer, a closed port or a server that always answers with an error, and
 * then checks the replies the game gets, the native actions sent, the stored user objects and the
 * login dialog under Robolectric. setUp resets the static state of LoginManager and AppSDK,
 * removes stored users and preferences, registers the two collecting callbacks and points the SDK
 * at a new server; tearDown unregisters the native callback and stops the servers. Replies that
 * arrive later are waited for with MainLooper.await before anything is asserted.
 */
package com.alipay.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static testing.MainLooper.await;

import android.app.Dialog;
import android.util.Base64;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanbero.gamesdk.common.ActionCallback;
import com.lanbero.gamesdk.common.AppSDK;
import com.lanbero.gamesdk.common.R;
import com.lanbero.gamesdk.common.action.Action;
import com.lanbero.gamesdk.common.action.ActionCenter;
import com.lanbero.gamesdk.common.beans.CombSdkInfo;
import com.lanbero.gamesdk.common.beans.EnvCombSdkInfo;
import com.lanbero.gamesdk.common.beans.HttpData;
import com.lanbero.gamesdk.common.beans.LoginData;
import com.lanbero.gamesdk.common.beans.UserInfo;
import com.lanbero.gamesdk.common.network.listener.OnHttpListener;
import com.lanbero.gamesdk.common.sdk.UMPHelper;
import com.lanbero.gamesdk.common.utils.Utils;
import com.lanbero.user.dialog.LoginDialog;
import com.sun.net.httpserver.HttpServer;

import org.cocos2dx.javascript.AppActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import gameserver.GameServer;

/** The game's user actions, run through ActionCenter against the game-server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginManagerTest {
    /**
     * Sent with every action; tests check that replies carry it back.
     */
    private static final int TAG = 7;
    /**
     * Actions the SDK sends back to the game; natives holds the actions sent to the native side.
     */
    private final List<Action> replies = new ArrayList<>();
    private final List<Action> natives = new ArrayList<>();
    /**
     * Kept in a field so tearDown can unregister the same reference it registered.
     */
    private final ActionCallback nativeResponse = natives::add;
    private AppActivity activity;
    private GameServer server;
    private HttpServer errorServer;

    @Before
    public void setUp() throws IOException {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // These statics outlive one test, so each test resets them to start with no dialog and no
        // pending login.
        LoginManager.isDialogShowing = false;
        LoginManager.loginDialog = null;
        LoginManager.loginAction = null;
        // userLoginWaitsForConsentThenOpensDialog sets 0 to make user-login wait; 1 lets it run at
        // once.
        AppSDK.getInstance().beforeLogin = 1;
        AppSDK.getInstance().mLoginAction = null;
        // The three keys the tests read back through stored.
        for (String key : new String[]{"userinfo", "sdk_info", "sdk_last_info"}) {
            Utils.removeObjectByKey(key);
        }
        activity.getSharedPreferences("gamesdk", 0).edit().clear().commit();
        ActionCenter.getInstance().registerCaller(replies::add);
        ActionCenter.getInstance().registerNativeResponse(nativeResponse);
        // Every test starts against a server that knows no accounts.
        newServer();
    }

    @After
    public void tearDown() {
        ActionCenter.getInstance().unregisterNativeResponse(nativeResponse);
        server.stop();
        if (errorServer != null) {
            errorServer.stop(0);
        }
    }

    /** A new stand-in, which knows no account yet. */
    private void newServer() throws IOException {
        // Stopping the old server and starting a new one forgets every account and token, which
        // later tests use to make a stored token unknown.
        if (server != null) {
            server.stop();
        }
        server = new GameServer();
        AppSDK.getInstance().getAppSDKConfig().ServerUrl = server.url();
    }

    /** No server: a closed port of this machine. */
    private void noServer() throws IOException {
        // Takes a URL and then stops the server, so requests find nothing listening; the tests
        // expect errCode 10016 for this.
        GameServer closed = new GameServer();
        AppSDK.getInstance().getAppSDKConfig().ServerUrl = closed.url();
        closed.stop();
    }

    /** A server that answers every request with an error (the stand-in errs on none the SDK sends). */
    private void errorServer() throws IOException {
        // Port 0 lets the system pick a free loopback port.
        errorServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        errorServer.createContext("/", exchange -> {
            // HTTP 200 with an error in meta, so the failure has to come from the body, not the
            // status.
            byte[] body = "{\"meta\":{\"errCode\":10001,\"message\":\"deviceId is required\"}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        errorServer.start();
        AppSDK.getInstance().getAppSDKConfig().ServerUrl = "http://127.0.0.1:" + errorServer.getAddress().getPort() + "/";
    }

    private void send(String name, Map<String, Object> extra) {
        // Dispatched as if it came from the game, with the shared TAG.
        ActionCenter.getInstance().dispatchActionToResponses(new Action(name, TAG, extra));
    }

    private static Action find(List<Action> actions, String name) {
        // reduce keeps the last match, so the latest action of that name wins.
        return actions.stream().filter(a -> a.action.equals(name)).reduce((a, b) -> b).orElse(null);
    }

    /** The latest reply under that name, once it has come. */
    private Action reply(String name) throws InterruptedException {
        // Waits until one has arrived, then looks again to take the latest.
        await(() -> find(replies, name) != null);
        return find(replies, name);
    }

    private long count(String nativeAction) {
        return natives.stream().filter(a -> a.action.equals(nativeAction)).count();
    }

    private String visitorLogin() throws InterruptedException {
        // Clearing first makes reply wait for this login's answer, not an earlier one.
        replies.clear();
        send("user-visitorlogin", new HashMap<>());
        return (String) reply("user-visitorlogin").extra.get("uid");
    }

    private static <T> T stored(String key, Class<T> type) {
        return Utils.getObjectByKey(key, type);
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    private static void click(int id) {
        dialog().findViewById(id).performClick();
    }

    @Test
    public void visitorLoginMakesUserOnceAndStoresIt() throws Exception {
        String uid = visitorLogin();
        Action first = find(replies, "user-visitorlogin");
        assertEquals(TAG, first.tag);
        // errCode 0 marks success.
        assertEquals(0, first.meta.errCode);
        assertEquals(uid, find(replies, "sdk-get-userId").extra.get("userId"));
        assertEquals(uid, stored("userinfo", UserInfo.class).getUid());
        assertEquals(uid, stored("sdk_info", CombSdkInfo.class).getUniqueId());
        assertEquals(uid, stored("sdk_last_info", EnvCombSdkInfo.class).getUniqueId());
        // A new user sends the register event once.
        assertEquals(1, count("native-applog-register"));

        // The same device again: the same user, no longer new, so no second register events.
        assertEquals(uid, visitorLogin());
        assertEquals(1, count("native-applog-register"));
        // Three events of that native action over the two logins.
        assertEquals(3, count("native-htlog-appsFlyer"));
        // One native login event per visitor login.
        assertEquals(2, count("native-user-login"));
    }

    @Test
    public void visitorLoginServerErrorAndNoServer() throws Exception {
        errorServer();
        send("user-visitorlogin", new HashMap<>());
        Action error = reply("user-visitorlogin");
        // The server's errCode and message reach the game unchanged.
        assertEquals(10001, error.meta.errCode);
        assertEquals("deviceId is required", error.meta.errMsg);

        replies.clear();
        noServer();
        send("user-visitorlogin", new HashMap<>());
        // Nothing listening gives 10016, and no user is stored.
        assertEquals(10016, reply("user-visitorlogin").meta.errCode);
        assertNull(stored("userinfo", UserInfo.class));
    }

    @Test
    public void userLoginWaitsForConsentThenOpensDialog() throws Exception {
        // With 0, user-login is parked in mLoginAction and no dialog opens.
        AppSDK.getInstance().beforeLogin = 0;
        send("user-login", new HashMap<>());
        assertEquals("user-login", AppSDK.getInstance().mLoginAction.action);
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());

        new UMPHelper(activity, action -> { });
        // Two helpers are built, yet exactly one dialog is expected, so the parked login opens
        // only once.
        new UMPHelper(activity, action -> { });
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertTrue(dialog() instanceof LoginDialog && dialog().isShowing());
    }

    @Test
    public void userLoginWithStoredUserLogsInByToken() throws Exception {
        String uid = visitorLogin();
        replies.clear();
        send("user-login", new HashMap<>());
        // The first native login came from visitorLogin; waiting for the second shows the stored
        // token was used.
        await(() -> count("native-user-login") == 2);
        assertEquals(uid, find(replies, "sdk-get-userId").extra.get("userId"));
        // A successful token login opens no dialog.
        assertNull(dialog());

        // A server that no longer knows the token: no reply, the dialog opens instead.
        newServer();
        replies.clear();
        send("user-login", new HashMap<>());
        await(() -> dialog() != null && dialog().isShowing());
        // A failed token login sends the game nothing; only the dialog shows.
        assertTrue(replies.isEmpty());
    }

    @Test
    public void loginDialogButtonsLogIn() throws Exception {
        send("user-login", new HashMap<>());
        Dialog visitor = dialog();
        // By default both the close button and the other-login section are visible.
        assertEquals(View.VISIBLE, visitor.findViewById(R.id.closeBtn).getVisibility());
        assertEquals(View.VISIBLE, visitor.findViewById(R.id.otherLoginView).getVisibility());
        click(R.id.visitorBtn);
        await(() -> !visitor.isShowing());
        // The visitor button logs in and stores that login type.
        assertEquals("app-visitor", stored("sdk_info", CombSdkInfo.class).getLoginTp());

        for (String type : new String[]{"google", "facebook"}) {
            // Logging out first makes the next user-login open the dialog instead of logging in by
            // token.
            send("user-logout", new HashMap<>());
            send("user-login", new HashMap<>());
            Dialog other = dialog();
            click(type.equals("google") ? R.id.googleBtn : R.id.facebookBtn);
            await(() -> !other.isShowing());
            assertEquals(type, stored("sdk_info", CombSdkInfo.class).getLoginTp());
        }
    }

    @Test
    public void loginDialogFollowsConfigAndCloses() throws Exception {
        Map<String, Object> extra = new HashMap<>();
        // These extras hide the close button and the other-login section.
        extra.put("isHiddenClose", true);
        extra.put("showOtherLogin", false);
        send("user-login", extra);
        assertEquals(View.GONE, dialog().findViewById(R.id.closeBtn).getVisibility());
        assertEquals(View.GONE, dialog().findViewById(R.id.otherLoginView).getVisibility());

        send("user-login", new HashMap<>());
        Dialog closable = dialog();
        click(R.id.closeBtn);
        Action cancel = reply("user-login");
        // Closing the dialog answers the game with -1 and "cancel".
        assertEquals(-1, cancel.meta.errCode);
        assertEquals("cancel", cancel.meta.errMsg);
        assertFalse(closable.isShowing());
    }

    @Test
    public void showDialogActionOpensDialogAndLogsInAsVisitor() throws Exception {
        send("user_login_show_dialog", new HashMap<>());
        Dialog shown = dialog();
        assertTrue(shown.isShowing());
        // The show-dialog action logs in as visitor on its own and the dialog then closes, without
        // any click.
        await(() -> !shown.isShowing());
        assertEquals("app-visitor", stored("sdk_info", CombSdkInfo.class).getLoginTp());
        assertEquals(1, count("native-user-login"));
    }

    @Test
    public void showDialogActionNetworkFailure() throws Exception {
        noServer();
        // With the dialog open, the failed visitor login is told in a toast.
        send("user_login_show_dialog", new HashMap<>());
        // The expected toast text must match exactly.
        await(() -> "游客登录失败,请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        // While the dialog is open, the failure goes only to the toast.
        assertTrue(replies.isEmpty());

        // Closed before the failure comes: the error goes to the game.
        send("user_login_show_dialog", new HashMap<>());
        // Closing the dialog before the failure arrives: the cancel reply comes first, then the
        // network error under the show-dialog action.
        click(R.id.closeBtn);
        await(() -> replies.size() == 2);
        assertEquals(-1, replies.get(0).meta.errCode);
        assertEquals("user_login_show_dialog", replies.get(1).action);
        assertEquals(10016, replies.get(1).meta.errCode);
    }

    @Test
    public void tokenLoginWithStoredUser() throws Exception {
        String uid = visitorLogin();
        replies.clear();
        send("user-tokenlogin", new HashMap<>());
        await(() -> count("native-user-login") == 2);
        assertEquals(uid, find(replies, "sdk-get-userId").extra.get("userId"));
        // replyLoginAction resends the last login, here as a user-tokenlogin reply carrying the
        // uid.
        LoginManager.replyLoginAction();
        assertEquals(uid, reply("user-tokenlogin").extra.get("uid"));

        // Without sdk_info a token login still happens, but no sdk-get-userId reply is sent.
        Utils.removeObjectByKey("sdk_info");
        replies.clear();
        send("user-tokenlogin", new HashMap<>());
        await(() -> count("native-user-login") == 3);
        assertNull(find(replies, "sdk-get-userId"));
    }

    @Test
    public void tokenLoginErrors() throws Exception {
        send("user-tokenlogin", new HashMap<>());
        // With no stored user the token login fails with 10018.
        assertEquals(10018, reply("user-tokenlogin").meta.errCode);

        visitorLogin();
        newServer();
        replies.clear();
        send("user-tokenlogin", new HashMap<>());
        // A server that does not know the stored token gives 10100.
        assertEquals(10100, reply("user-tokenlogin").meta.errCode);
    }

    @Test
    public void logoutRemovesUser() throws Exception {
        visitorLogin();
        replies.clear();
        send("user-logout", new HashMap<>());
        // The stored objects are checked before waiting, so logout must clear them before send
        // returns.
        assertNull(stored("userinfo", UserInfo.class));
        assertNull(stored("sdk_info", CombSdkInfo.class));
        assertNull(stored("sdk_last_info", EnvCombSdkInfo.class));
        Action done = reply("user-logout");
        assertEquals(TAG, done.tag);
        assertEquals(0, done.meta.errCode);
        // The native logout event carries the device ID.
        assertEquals(Utils.getDeviceID(), find(natives, "native-user-logout").extra.get("dId"));
        replies.clear();
        LoginManager.replyLoginAction();
        // After logout there is no login left to replay.
        assertTrue(replies.isEmpty());
    }

    @Test
    public void replyLoginActionAndExtra() throws Exception {
        // Before any login, replyLoginAction sends nothing.
        LoginManager.replyLoginAction();
        assertTrue(replies.isEmpty());
        String uid = visitorLogin();
        replies.clear();
        LoginManager.replyLoginAction();
        Action again = reply("user-visitorlogin");
        assertEquals(uid, again.extra.get("uid"));
        assertEquals(0, again.meta.errCode);

        Map<String, Object> extra = new HashMap<>();
        extra.put("roleId", "r1");
        // The reply's extra is Base64 text of a JSON object that joins the given fields with the
        // login type, package name and device ID.
        LoginManager.replyLoginExtra("google", new Action("user-loginextra", TAG, extra));
        String encoded = (String) reply("user-loginextra").extra.get("extra");
        JSONObject params = JSON.parseObject(new String(Base64.decode(encoded, Base64.DEFAULT), StandardCharsets.UTF_8));
        assertEquals("google", params.get("tp"));
        assertEquals("r1", params.get("roleId"));
        assertEquals(activity.getPackageName(), params.get("packageName"));
        assertNotNull(params.get("deviceId"));
    }

    @Test
    public void requestLoginWithParamsAndLoginWithTypeError() throws Exception {
        List<HttpData<LoginData>> answers = new ArrayList<>();
        // A direct request with empty params is expected to succeed and return a user with a uid.
        LoginManager.requestLoginWithParams(new HashMap<>(), new OnHttpListener<HttpData<LoginData>>() {
            @Override
            public void onSucceed(HttpData<LoginData> result) {
                answers.add(result);
            }

            @Override
            public void onFail(Exception e) {
            }
        });
        await(() -> !answers.isEmpty());
        assertEquals(0, answers.get(0).getMeta().getErrCode());
        assertNotNull(answers.get(0).getData().getCombUser().getUid());

        errorServer();
        // On a server error, loginWithType answers the game with that errCode and shows a toast
        // made of the code and "Login Error".
        LoginManager.loginWithType("google", "app_google", new Action("user-login", TAG, new HashMap<>()));
        assertEquals(10001, reply("user-login").meta.errCode);
        assertEquals("10001:Login Error", ShadowToast.getTextOfLatestToast());
    }
}
