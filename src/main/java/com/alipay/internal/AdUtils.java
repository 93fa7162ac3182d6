package com.alipay.internal;

import com.alibaba.fastjson.JSONObject;
import com.lanbero.gamesdk.common.AppSDK;
import com.lanbero.gamesdk.common.action.Action;
import com.lanbero.gamesdk.common.action.ActionCenter;
import com.lanbero.gamesdk.common.utils.HTLogUtils;

import java.util.HashMap;
import java.util.Map;

public class AdUtils {

    /**
     * The placement's type from the ad config, or null when the config has no such placement.
     */
    public static String getAdType(String placementId) {
        JSONObject placement = AppSDK.getInstance().getAdConfig().getPlacement(placementId);
        return placement == null ? null : placement.getString("type");
    }

    /**
     * Replies to the game under its action, with the ad event, a message and the placement.
     */
    public static void sendCallback(String action, String event, String msg, String placementId) {
        Map<String, Object> extra = new HashMap<>();
        extra.put("event", event);
        extra.put("msg", msg);
        extra.put("placementId", placementId);
        ActionCenter.getInstance().responseActionToCaller(new Action(action, 0, extra));
    }

    public static void report(String state, String msg) {
        Map<String, Object> extra = new HashMap<>();
        extra.put(HTLogUtils.HTEventAD_State, state);
        extra.put(HTLogUtils.HTEventAD_Back, msg);
        HTLogUtils.htLogEvent(HTLogUtils.HTEventAD, extra, null);
    }
}
