/*
 * Receives one action; ActionCenter calls it for its caller and its native responses.
 */
package com.lanbero.gamesdk.common;

import com.lanbero.gamesdk.common.action.Action;

public interface ActionCallback {
    void onActionCallback(Action action);
}
