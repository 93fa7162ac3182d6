/*
 * Walks through the app start as a player would, printing each step rather than asserting it. The
 * agreement dialog from the launch activity is accepted, the game activity is built from the
 * intent that was started, and the run waits until the ad config holds the reward_main placement.
 * It then registers a caller that records and prints replies, sends two user-login actions, and
 * for the first presses the visitor button in the login dialog. The gamesdk.server property points
 * at a local server for the whole run, and the server is stopped in finally.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;
import static testing.MainLooper.await;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.applovin.sdk.AppLovinSdk;
import com.hortor.fejsf.R;
import com.lanbero.gamesdk.common.AppSDK;
import com.lanbero.gamesdk.common.action.Action;
import com.lanbero.gamesdk.common.action.ActionCenter;
import com.lanbero.gamesdk.common.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import gameserver.GameServer;

/**
 * The README's start: the app in Robolectric with the game-server stand-in, used as a player and
 * the game use it. Not part of the test command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    /**
     * Replies to the game, cleared between the two logins so each wait looks for a fresh reply.
     */
    private final List<Action> replies = new ArrayList<>();

    @Test
    public void run() throws Exception {
        GameServer server = new GameServer();
        // Set before any activity is built, so startup code that reads the property sees the local
        // server.
        System.setProperty("gamesdk.server", server.url());
        try {
            System.out.println("game server stand-in at " + server.url());
            LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
            // The agreement dialog is the latest dialog Robolectric recorded while LaunchActivity
            // was set up.
            Dialog agreement = ShadowDialog.getLatestDialog();
            System.out.println("[agreement] " + text(agreement, R.id.titleView));
            System.out.println("[agreement] " + text(agreement, R.id.dialogText));
            System.out.println("[player] presses " + text(agreement, R.id.agreeBtn));
            agreement.findViewById(R.id.agreeBtn).performClick();
            // Agreeing starts the next activity, and this intent is reused below to build the game
            // activity.
            Intent next = shadowOf(launch).getNextStartedActivity();
            System.out.println("LaunchActivity opened " + next.getComponent().getShortClassName());

            AppActivity game = Robolectric.buildActivity(AppActivity.class, next).setup().get();
            // Idles the main looper until the ad config holds the reward_main placement, or fails
            // after five seconds.
            await(() -> AppSDK.getInstance().getAdConfig().getPlacement("reward_main") != null);
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppActivity")) {
                System.out.println("[AppActivity] " + item.msg);
            }
            System.out.println("[ad SDK] initialized: " + AppLovinSdk.getInstance(game).isInitialized());
            System.out.println("[ad SDK] placement reward_main: "
                    + AppSDK.getInstance().getAdConfig().getPlacement("reward_main"));

            ActionCenter.getInstance().registerCaller(action -> {
                replies.add(action);
                System.out.println("[game receives] " + Utils.objectToJson(action));
            });
            send(new Action("user-login", 1, new HashMap<>()));
            Dialog login = ShadowDialog.getLatestDialog();
            System.out.println("[login dialog] open: " + login.isShowing());
            System.out.println("[player] presses " + text(login, R.id.visitorBtn));
            login.findViewById(R.id.visitorBtn).performClick();
            // The visitor login answers over HTTP, so its reply arrives only while await idles the
            // main looper.
            await(() -> !replies.isEmpty());
            System.out.println("[login dialog] open: " + login.isShowing());

            replies.clear();
            // The second login presses no button, and the run only waits for some reply to it.
            send(new Action("user-login", 2, new HashMap<>()));
            await(() -> !replies.isEmpty());
        } finally {
            server.stop();
        }
    }

    /**
     * Prints the action as JSON, then hands it to the registered responses as the game would.
     */
    private static void send(Action action) {
        System.out.println("[game sends] " + Utils.objectToJson(action));
        ActionCenter.getInstance().dispatchActionToResponses(action);
    }

    /**
     * Reads the visible text of a TextView in the dialog by id.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
