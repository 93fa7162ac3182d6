/*
 * Builds the login dialog on AppSDK's actContext and routes its four buttons through one onClick.
 * Each choice logs an analytics event with HTLogUtils and hands the stored action to LoginManager.
 * Only the close button replies and dismisses here.
 */
package com.lanbero.user.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.alipay.login.LoginManager;
import com.lanbero.gamesdk.common.AppSDK;
import com.lanbero.gamesdk.common.LoginConfig;
import com.lanbero.gamesdk.common.R;
import com.lanbero.gamesdk.common.action.Action;
import com.lanbero.gamesdk.common.utils.HTLogUtils;
import com.lanbero.user.UserActionResponse;

/**
 * The login choices for the action that opened it: visitor, and Google or Facebook when the login
 * config shows other logins; a close button unless the config hides it.
 */
public class LoginDialog extends Dialog implements View.OnClickListener {
    private final Action mAction;

    /**
     * actContext must be set first, and the dialog cannot be cancelled by back or by a touch
     * outside.
     */
    public LoginDialog(Action action) {
        super(AppSDK.getInstance().actContext, R.style.DlgTheme);
        mAction = action;
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_dialog);
        LoginConfig config = AppSDK.getInstance().getLoginConfig();
        // Listeners are set on all four buttons even when some are hidden, and a GONE view gets no
        // clicks.
        findViewById(R.id.closeBtn).setVisibility(config.isDialogHiddenClose() ? View.GONE : View.VISIBLE);
        findViewById(R.id.otherLoginView).setVisibility(config.isShowOtherLoginView() ? View.VISIBLE : View.GONE);
        for (int id : new int[]{R.id.closeBtn, R.id.visitorBtn, R.id.googleBtn, R.id.facebookBtn}) {
            findViewById(id).setOnClickListener(this);
        }
        HTLogUtils.htLogEvent(HTLogUtils.HTEventNameOpenLogin, null, null);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.closeBtn) {
            HTLogUtils.htLogEvent(HTLogUtils.HTEventNameCloseLogin, null, null);
            // Closing answers the action with code -1 and "cancel", then clears
            // LoginManager.isDialogShowing before dismissing.
            UserActionResponse.getInstance().replyActionError(mAction.action, mAction.getTag(), -1, "cancel");
            LoginManager.isDialogShowing = false;
            dismiss();
        } else if (id == R.id.visitorBtn) {
            HTLogUtils.htLogEvent(HTLogUtils.HTEventNameVisitorClick, null, null);
            // The dialog stays open, since nothing here dismisses it for the visitor, Google or
            // Facebook choices.
            LoginManager.visitorLoginWithDialog(mAction);
        } else if (id == R.id.googleBtn) {
            otherLogin("google", HTLogUtils.HTEventLogin_Type_GOOGLE);
        } else if (id == R.id.facebookBtn) {
            otherLogin("facebook", HTLogUtils.HTEventLogin_Type_FACEBOOK);
        }
    }

    private void otherLogin(String loginType, String loginKind) {
        // The start event records loginKind under the login type property, while loginType is the
        // string given to LoginManager.
        HTLogUtils.htLogEventWithProperty(HTLogUtils.HTEventStartLogin, HTLogUtils.HTEventLogin_Type, loginKind);
        LoginManager.loginWithType(loginType, loginKind, mAction);
    }
}
