/*
 * Keeps the ad placements the game server returns from sdk/ad_config. requestAdConfig posts the
 * common params plus the key as JSON. A success that carries data replaces the whole placement
 * object before the listener hears of it; until then, getPlacement finds nothing.
 */
package com.lanbero.gamesdk.common;

import com.alibaba.fastjson.JSONObject;
import com.lanbero.gamesdk.common.beans.HttpData;
import com.lanbero.gamesdk.common.network.EasyHttp;
import com.lanbero.gamesdk.common.network.listener.OnHttpListener;
import com.lanbero.gamesdk.common.utils.Utils;

import java.util.Map;

/**
 * The ad placements the game server gives: placementId -> {"type", "adUnitId"}.
 */
public class AdConfig {
    /**
     * Starts as an empty object rather than null, so a lookup before the first successful request
     * returns null instead of throwing.
     */
    private JSONObject placements = new JSONObject();

    public void requestAdConfig(String key, OnHttpListener<HttpData<JSONObject>> listener) {
        Map<String, Object> params = Utils.getCommonParams();
        params.put("key", key);
        // The request uses AppSDK's game activity as its lifecycle owner.
        EasyHttp.post(AppSDK.getInstance().getActivityLifecycle())
                .api(() -> "sdk/ad_config")
                .json(Utils.mapToJson(params))
                .request(new OnHttpListener<HttpData<JSONObject>>() {
                    @Override
                    public void onSucceed(HttpData<JSONObject> result) {
                        // A success with no data keeps the old placements, yet onSucceed is still
                        // passed on to the listener.
                        if (result != null && result.getData() != null) {
                            placements = result.getData();
                        }
                        if (listener != null) {
                            listener.onSucceed(result);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // A failure leaves the placements unchanged and only notifies the
                        // listener.
                        if (listener != null) {
                            listener.onFail(e);
                        }
                    }
                });
    }

    /**
     * The placement's config, or null when the server gave none under that id.
     */
    public JSONObject getPlacement(String placementId) {
        // A null id returns null without a lookup.
        return placementId == null ? null : placements.getJSONObject(placementId);
    }
}
