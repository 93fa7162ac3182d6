/*
 * Gives responses shared ways to answer an action. Replies go to the caller through ActionCenter's
 * responseActionToCaller, and native reports go through dispatchActionToNatvieResponses.
 * Subclasses decide in handleAction which actions are theirs.
 */
package com.lanbero.gamesdk.common.action;

import com.lanbero.gamesdk.common.utils.StrUtils;

import java.util.Map;

/**
 * Base of the responses: each handles the game actions it knows and replies through
 * ActionCenter.
 */
public abstract class ActionResponse {

    /**
     * Returns true when the action was one of this response's.
     */
    public abstract boolean handleAction(Action action);

    /**
     * Sends the action back unchanged, and each overload below that replies to the caller ends
     * here.
     */
    public void replyAction(Action action) {
        ActionCenter.getInstance().responseActionToCaller(action);
    }

    public void replyAction(String action, int tag, Map<String, Object> extra) {
        replyAction(new Action(action, tag, extra));
    }

    /**
     * The meta carries code 0 with StrUtils.getString(0), which is "success".
     */
    public void replyActionSuccess(String action, int tag, Map<String, Object> extra) {
        Action reply = new Action(action, tag, extra);
        reply.meta = new Action.ActionMeta(0, StrUtils.getString(0));
        replyAction(reply);
    }

    /**
     * An error reply carries no extra, only the code and the message in its meta.
     */
    public void replyActionError(String action, int tag, int errCode, String errMsg) {
        Action reply = new Action(action, tag, null);
        reply.meta = new Action.ActionMeta(errCode, errMsg);
        replyAction(reply);
    }

    /**
     * Goes to the native responses instead of the caller.
     */
    public void replyActionToNative(Action action) {
        ActionCenter.getInstance().dispatchActionToNatvieResponses(action);
    }

    public void replyActionToNative(String action, int tag, Map<String, Object> extra) {
        replyActionToNative(new Action(action, tag, extra));
    }
}
