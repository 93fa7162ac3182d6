/*
 * Process-wide singleton that moves actions between the game and the SDK parts. Game actions go to
 * the registered ActionResponse objects until one accepts. Native actions are logged as JSON and
 * sent to every native callback. Replies go to the single registered caller. The copy-on-write
 * sets let handlers register or unregister while a dispatch is looping, since each loop walks a
 * snapshot.
 */
package com.lanbero.gamesdk.common.action;

import com.lanbero.gamesdk.common.ActionCallback;
import com.lanbero.gamesdk.common.logs.Log;
import com.lanbero.gamesdk.common.utils.Utils;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Routes game actions to the responses that handle them, native actions to the native
 * responses, and replies to the caller the game registered.
 */
public class ActionCenter {
    private static final String TAG = "ActionCenter";
    private static ActionCenter instance;

    /**
     * Registering the same object twice keeps one entry, and iteration follows registration order.
     */
    private final Set<ActionResponse> responses = new CopyOnWriteArraySet<>();
    private final Set<ActionCallback> nativeResponses = new CopyOnWriteArraySet<>();
    /**
     * There is only one caller; registerCaller replaces any earlier one.
     */
    private ActionCallback caller;

    public static synchronized ActionCenter getInstance() {
        if (instance == null) {
            instance = new ActionCenter();
        }
        return instance;
    }

    public void registerResponse(ActionResponse response) {
        responses.add(response);
    }

    public void registerNativeResponse(ActionCallback response) {
        nativeResponses.add(response);
    }

    public void unregisterNativeResponse(ActionCallback response) {
        nativeResponses.remove(response);
    }

    public void registerCaller(ActionCallback caller) {
        this.caller = caller;
    }

    /**
     * Hands a game action to the first response that handles it.
     */
    public void dispatchActionToResponses(Action action) {
        for (ActionResponse response : responses) {
            // Responses are tried in registration order, and the first that returns true ends the
            // loop. An action that none takes is only logged.
            if (response.handleAction(action)) {
                return;
            }
        }
        Log.d(TAG, "no response for " + action.action);
    }

    public void dispatchActionToNatvieResponses(Action action) {
        Log.d(TAG, "native " + Utils.objectToJson(action));
        // Every native response gets the action; none of them can stop the rest.
        for (ActionCallback response : nativeResponses) {
            response.onActionCallback(action);
        }
    }

    public void responseActionToCaller(Action action) {
        // Before registerCaller is called, replies are dropped without notice.
        if (caller != null) {
            caller.onActionCallback(action);
        }
    }
}
