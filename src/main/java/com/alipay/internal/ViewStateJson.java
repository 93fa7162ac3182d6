package com.alipay.internal;

import org.json.JSONException;
import org.json.JSONObject;

public final class ViewStateJson {

    private ViewStateJson() {
    }

    public static JSONObject rect(int x, int y, int width, int height) {
        JSONObject rect = new JSONObject();
        try {
            rect.put("x", x);
            rect.put("y", y);
            rect.put("width", width);
            rect.put("height", height);
        } catch (JSONException e) {
            // put only fails for a null key or a non-finite number.
        }
        return rect;
    }
}
