package com.lanbero.gamesdk.common.logs;

/**
 * The SDK log, written under "GameSDK".
 */
public class Log {
    private static final String TAG = "GameSDK";

    public static void d(String tag, String msg) {
        android.util.Log.d(TAG, tag + ": " + msg);
    }
}
