/*
 * Login flags whose defaults are dialogHiddenClose false, showOtherLoginView true and
 * shouldUpLoadInfo false. Only the first two go through accessors.
 */
package com.lanbero.gamesdk.common;

public class LoginConfig {
    private boolean dialogHiddenClose = false;
    private boolean showOtherLoginView = true;
    public boolean shouldUpLoadInfo = false;

    public boolean isDialogHiddenClose() {
        return dialogHiddenClose;
    }

    public void setDialogHiddenClose(boolean dialogHiddenClose) {
        this.dialogHiddenClose = dialogHiddenClose;
    }

    public boolean isShowOtherLoginView() {
        return showOtherLoginView;
    }

    public void setShowOtherLoginView(boolean showOtherLoginView) {
        this.showOtherLoginView = showOtherLoginView;
    }
}
