/*
 * Checks the launch flow and consent gating with Robolectric: the first-launch agreement dialog,
 * the delayed start of the game activity on later launches, and the release of a login held until
 * consent. setUp resets the held login state on AppSDK and the static dialog fields on
 * LoginManager, because these outlive a single test, and registers a caller that collects replies.
 * tearDown clears that caller.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.hortor.fejsf.R;
import com.alipay.login.LoginManager;
import com.lanbero.gamesdk.common.AppSDK;
import com.lanbero.gamesdk.common.action.Action;
import com.lanbero.gamesdk.common.action.ActionCenter;
import com.lanbero.gamesdk.common.sdk.UMPHelper;
import com.lanbero.gamesdk.common.utils.Utils;
import com.lanbero.user.dialog.LoginDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Replies to the game caller, matched by tag in the later-launch test.
     */
    private final List<Action> replies = new ArrayList<>();

    @Before
    public void setUp() {
        AppSDK.getInstance().beforeLogin = 0;
        AppSDK.getInstance().mLoginAction = null;
        LoginManager.loginDialog = null;
        LoginManager.isDialogShowing = false;
        ActionCenter.getInstance().registerCaller(replies::add);
    }

    @After
    public void tearDown() {
        ActionCenter.getInstance().registerCaller(null);
    }

    /**
     * Reads a boolean from the named SharedPreferences file, false when absent, so the tests can
     * see what agreeing persisted.
     */
    private static boolean stored(String file, String key) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(file, Context.MODE_PRIVATE).getBoolean(key, false);
    }

    @Test
    public void firstLaunchAgreeStoresTheChoiceAndOpensTheGameAtOnce() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The agreement text must contain the bracketed policy title.
        assertTrue(((TextView) dialog.findViewById(R.id.dialogText)).getText().toString().contains("《隐私政策》"));
        dialog.findViewById(R.id.agreeBtn).performClick();

        // Agreeing writes two flags: isAgreed in SAVE_FILE and sdk_protocol in XY_SP_CONFIG_FILE.
        assertTrue(stored("SAVE_FILE", "isAgreed"));
        assertTrue(stored("XY_SP_CONFIG_FILE", "sdk_protocol"));
        assertEquals(AppActivity.class.getName(), shadowOf(launch).getNextStartedActivity().getComponent().getClassName());
        // The launch activity finishes as soon as the game activity is started, with no delay on
        // first launch.
        assertTrue(launch.isFinishing());
    }

    @Test
    public void disagreeClosesTheAppAndTheDialogShowsAgainNextLaunch() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Dialog first = ShadowDialog.getLatestDialog();
        first.findViewById(R.id.disagreeBtn).performClick();
        assertTrue(launch.isFinishing());
        assertFalse(first.isShowing());
        assertFalse(stored("SAVE_FILE", "isAgreed"));
        // Disagreeing starts nothing and stores nothing.
        assertNull(shadowOf(launch).getNextStartedActivity());

        // isAgreed was never written, so a second launch shows a new dialog, distinct from the
        // dismissed first one.
        Robolectric.buildActivity(LaunchActivity.class).setup();
        assertTrue(ShadowDialog.getLatestDialog() != first && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void laterLaunchOpensTheGameAfterTwoSecondsWithTheGameId() {
        // Pre-stores the agreement, so this launch shows no dialog and takes the delayed path.
        LaunchActivity.putBoolean(RuntimeEnvironment.getApplication(), "isAgreed", true);
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        // At 1900 ms the game is not yet started, and the next 100 ms reaches 2000 ms and yields
        // the start intent, so the delay falls within that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(launch).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(launch).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());

        AppActivity game = Robolectric.buildActivity(AppActivity.class, next).setup().get();
        // Building the game activity sets gameId in the common params and makes the activity the
        // SDK's context.
        assertEquals("fejsf_america", Utils.getCommonParams().get("gameId"));
        assertSame(game, AppSDK.getInstance().actContext);
        assertEquals(getString(R.string.game_placeholder), ((TextView) shadowOf(game).getContentView()).getText().toString());
        // The consent step logs its outcome under the AppActivity tag, and here it must be
        // success.
        assertTrue(ShadowLog.getLogsForTag("AppActivity").stream().anyMatch(l -> l.msg.equals("consent: success")));
        // The game activity has registered the user response, so a logout is answered with its tag
        // 6.
        ActionCenter.getInstance().dispatchActionToResponses(new Action("user-logout", 6, new HashMap<>()));
        assertEquals(6, replies.get(0).tag);
    }

    @Test
    public void consentOutcomeReleasesAHeldLoginOnlyOnce() {
        AppActivity game = Robolectric.buildActivity(AppActivity.class).setup().get();
        // Set again after the activity is built, so that with beforeLogin at 0 the login below is
        // held as mLoginAction and no login dialog is created.
        AppSDK.getInstance().beforeLogin = 0;
        Action login = new Action("user-login", 8, new HashMap<>());
        ActionCenter.getInstance().dispatchActionToResponses(login);
        assertSame(login, AppSDK.getInstance().mLoginAction);
        assertNull(LoginManager.loginDialog);

        List<Object> outcomes = new ArrayList<>();
        // Without an active network the consent helper reports error.
        shadowOf(game.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // The outcome arrives through the callback during construction, and even an error sets
        // beforeLogin to 1 and opens the held login's dialog.
        new UMPHelper(game, action -> outcomes.add(action.extra.get("action")));
        assertEquals("error", outcomes.get(0));
        assertEquals(1, AppSDK.getInstance().beforeLogin);
        LoginDialog dialog = LoginManager.loginDialog;
        assertTrue(dialog.isShowing());

        // A second consent outcome opens no further dialog, and LoginManager still holds the same
        // one.
        new UMPHelper(game, action -> outcomes.add(action.extra.get("action")));
        assertSame(dialog, LoginManager.loginDialog);
    }

    /**
     * Resolves a string resource through the test application's context.
     */
    private static String getString(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
