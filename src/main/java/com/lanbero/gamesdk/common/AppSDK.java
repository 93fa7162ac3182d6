package com.lanbero.gamesdk.common;

import android.app.Activity;

import com.lanbero.gamesdk.common.action.Action;

/**
 * The SDK's shared state: the game activity it runs on and its configurations.
 */
public class AppSDK {
    private static AppSDK instance;

    public Activity actContext;
    /**
     * 0 until consent gives its first outcome; a login asked for before then waits in
     * mLoginAction.
     */
    public int beforeLogin = 0;
    public Action mLoginAction;

    private final AppSDKConfig appSDKConfig = new AppSDKConfig();
    private final LoginConfig loginConfig = new LoginConfig();
    private final AdConfig adConfig = new AdConfig();

    public static synchronized AppSDK getInstance() {
        if (instance == null) {
            instance = new AppSDK();
        }
        return instance;
    }

    public Activity getActContext() {
        return actContext;
    }

    /**
     * The activity whose life HTTP requests are tied to.
     */
    public Activity getActivityLifecycle() {
        return actContext;
    }

    public AppSDKConfig getAppSDKConfig() {
        return appSDKConfig;
    }

    public LoginConfig getLoginConfig() {
        return loginConfig;
    }

    public AdConfig getAdConfig() {
        return adConfig;
    }
}
