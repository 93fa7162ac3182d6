/*
 * Static helpers for request parameters, JSON, Base64, device ids and per-key storage.
 * Preferences, object files and toasts all go through AppSDK.getInstance().actContext, so it must
 * be set before these helpers are called. Ids live in the "gamesdk" preferences, and objects live
 * in files named by key in that context's files directory.
 */
package com.lanbero.gamesdk.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lanbero.gamesdk.common.AppSDK;
import com.lanbero.gamesdk.common.AppSDKConfig;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class Utils {
    private static final String PREFERENCE_NAME = "gamesdk";

    public static Map<String, Object> getCommonParams() {
        return getCommonParams(null);
    }

    /**
     * A new map: the extra values first, then the common fields, which replace same-named ones.
     */
    public static Map<String, Object> getCommonParams(Map<String, Object> extra) {
        Map<String, Object> params = new HashMap<>();
        if (extra != null) {
            params.putAll(extra);
        }
        AppSDKConfig config = AppSDK.getInstance().getAppSDKConfig();
        // These are put after extra, so the two common fields always win. For example, extra
        // {gameId: "x", level: 3} gives level 3 with gameId from the config.
        params.put("gameId", config.GameID);
        params.put("channel", config.GameOriginChannel);
        return params;
    }

    public static String mapToJson(Map<String, Object> map) {
        return JSON.toJSONString(map);
    }

    public static String objectToJson(Object object) {
        return JSON.toJSONString(object);
    }

    @SuppressWarnings("unchecked")
    public static Map<String, Object> objectToMap(Object object) {
        // The object must serialize to a JSON object, such as a bean or a map, because the cast
        // assumes it.
        return (Map<String, Object>) JSON.toJSON(object);
    }

    public static String codeBase64(String text) {
        return encodeBase64(text);
    }

    public static String encodeBase64(String text) {
        // NO_WRAP keeps the output on one line; for example, "abc" encodes to "YWJj".
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /**
     * The system's id for this device, else the SDK's own.
     */
    public static String getUniqueDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // An empty or null ANDROID_ID falls back to the stored device id, which is created if
        // needed.
        return TextUtils.isEmpty(androidId) ? getDeviceID() : androidId;
    }

    /**
     * The SDK's id for this device, made once and kept.
     */
    public static String getDeviceID() {
        return storedId("deviceId");
    }

    /**
     * The visitor id createUDID stored, else the device id.
     */
    public static String getUDID() {
        String udid = getPreString("udid");
        // The udid is read without being created, so before createUDID or after removeUDID this
        // returns the device id.
        return TextUtils.isEmpty(udid) ? getDeviceID() : udid;
    }

    public static String createUDID() {
        // An existing udid is returned unchanged, and a new one is made only when none is stored.
        return storedId("udid");
    }

    public static void removeUDID() {
        // commit writes synchronously, and its result is not checked.
        preferences().edit().remove("udid").commit();
    }

    public static String getPreString(String key) {
        return preferences().getString(key, "");
    }

    public static void putPreString(String key, String value) {
        preferences().edit().putString(key, value).commit();
    }

    @SuppressWarnings("unchecked")
    public static <T> T getObjectByKey(String key, Class<T> clazz) {
        File file = objectFile(key);
        Object object = file.exists() ? ObjectSaveUtils.getObject(file) : null;
        // Returns null when the file is missing or the stored object is not an instance of clazz.
        return clazz.isInstance(object) ? (T) object : null;
    }

    public static void setObjectByKey(String key, Object object) {
        ObjectSaveUtils.saveObject(objectFile(key), object);
    }

    public static void removeObjectByKey(String key) {
        // The delete result is ignored, so a missing file raises no error.
        objectFile(key).delete();
    }

    public static void showToast(String message) {
        Toast.makeText(AppSDK.getInstance().actContext, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The id kept under key, made and kept the first time.
     */
    private static String storedId(String key) {
        String id = getPreString(key);
        // An empty value also covers a missing key, since getPreString defaults to "".
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            putPreString(key, id);
        }
        return id;
    }

    private static File objectFile(String key) {
        return new File(AppSDK.getInstance().actContext.getFilesDir(), key);
    }

    private static SharedPreferences preferences() {
        return AppSDK.getInstance().actContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }
}
