/*
 * Keeps one lazily made instance and sends each user action name to a LoginManager call. It
 * returns true for the five names it knows and false for any other.
 */
package com.lanbero.user;

import com.alipay.login.LoginManager;
import com.lanbero.gamesdk.common.AppSDK;
import com.lanbero.gamesdk.common.action.Action;
import com.lanbero.gamesdk.common.action.ActionResponse;

/**
 * Routes the game's user actions to LoginManager.
 */
public class UserActionResponse extends ActionResponse {
    private static UserActionResponse instance;

    public static synchronized UserActionResponse getInstance() {
        // Synchronized so that concurrent first calls share one instance.
        if (instance == null) {
            instance = new UserActionResponse();
        }
        return instance;
    }

    @Override
    public boolean handleAction(Action action) {
        switch (action.action) {
            case "user-login":
                // Held until consent gives its first outcome; UMPHelper sends it again then.
                if (AppSDK.getInstance().beforeLogin == 0) {
                    // Only the latest held action is kept, so a second one before consent replaces
                    // it.
                    AppSDK.getInstance().mLoginAction = action;
                } else {
                    LoginManager.tryLoginOrShowDialog(action);
                }
                return true;
            case "user-visitorlogin":
                LoginManager.visitorLogin(action);
                return true;
            case "user-tokenlogin":
                LoginManager.loginByTokenAndReply(action);
                return true;
            case "user_login_show_dialog":
                // Both calls run for this one action, with the dialog first.
                LoginManager.showLoginDialog(action);
                LoginManager.visitorLoginWithDialog(action);
                return true;
            case "user-logout":
                LoginManager.logout(action);
                return true;
            // Names match exactly, so "user_login" with an underscore is not taken.
            default:
                return false;
        }
    }
}
