/*
 * Shows a modal message dialog configured from an Action's extra map and reports through an
 * ActionCallback how the user closed it. The constructor reads the title, the message, button
 * visibility and button labels into fields, and onCreate inflates the layout and applies them.
 * Each reply is a new Action that copies the source action and tag. For the agree button its extra
 * "action" is "action". For the disagree button and the back key it is "cancel", with meta errCode
 * -1.
 */
package com.lanbero.gamesdk.common.utils;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbero.gamesdk.common.ActionCallback;
import com.lanbero.gamesdk.common.R;
import com.lanbero.gamesdk.common.action.Action;

import java.util.HashMap;

public class CustomDialog extends Dialog {
    private TextView titleView;
    private TextView dialogText;

    private TextView agreeBtn;
    private TextView disagreeBtn;
    private LinearLayout ll_action;
    private Action mAction;

    private String message;
    private String title;
    private boolean haveAction;//ActionBtn 是否显示
    private boolean haveCancel;//CancelBtn 是否显示
    private String actionText;
    private String cancelText;
    private Activity activity;
    private ActionCallback mActionCallback;

    /**
     * A null callback is allowed. The dialog then closes on any button or back press without
     * reporting.
     */
    public CustomDialog(Activity activity, Action action, ActionCallback callback) {
        super(activity, R.style.DlgTheme);

        this.activity = activity;
        mAction = action;
        if(callback != null){
            mActionCallback = callback;
        }

        // Missing keys fall back to empty strings, and onCreate then leaves the layout's own text
        // in place. Both values pass through StrUtils.utfToStr first.
        message = SafeMap.transformTo(action.extra, "message", "");
        message = StrUtils.utfToStr(message);

        title = SafeMap.transformTo(action.extra, "title", "");
        title = StrUtils.utfToStr(title);

        // When the keys are absent, the agree button is shown and the cancel button is hidden.
        haveAction = SafeMap.transformTo(action.extra, "action", true);
        haveCancel = SafeMap.transformTo(action.extra, "cancel", false);

        actionText = SafeMap.transformTo(action.extra,"actionTest", StrUtils.getString(activity, R.string.btn_sure));
        // The "cancelText" key wins when present. Otherwise "cancelTest" is read, and if that is
        // missing too the btn_cancel string is used.
        if(action.extra.containsKey("cancelText")) {
            cancelText = SafeMap.transformTo(action.extra, "cancelText", StrUtils.getString(activity, R.string.btn_cancel));
        } else {
            cancelText = SafeMap.transformTo(action.extra, "cancelTest", StrUtils.getString(activity, R.string.btn_cancel));
        }
        // The agree label follows the same order: "actionText", then "actionTest", then the
        // btn_sure string. This result replaces the value assigned above.
        if(action.extra.containsKey("actionText")) {
            actionText = SafeMap.transformTo(action.extra, "actionText", StrUtils.getString(activity, R.string.btn_sure));

        }else {
            actionText = SafeMap.transformTo(action.extra, "actionTest", StrUtils.getString(activity, R.string.btn_sure));
        }

        // Outside taps and the default cancel path are turned off, so the dialog closes only
        // through the buttons or the overridden back handler.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

    }

    @Override
    public void onBackPressed() {
        // Back acts like the disagree button and sends a "cancel" reply with errCode -1, but only
        // when both the callback and the source action exist. The dialog is dismissed either way.
        if(mActionCallback != null && mAction != null){
            Action backAction = new Action();
            backAction.action = mAction.action;
            backAction.tag = mAction.tag;
            backAction.extra = new HashMap<>();
            backAction.meta = new Action.ActionMeta(0,"");
            backAction.meta.errCode = -1;
            backAction.extra.put("action","cancel");
            mActionCallback.onActionCallback(backAction);
        }
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_dialog);

        titleView = findViewById(R.id.titleView);

        dialogText = findViewById(R.id.dialogText);
        // LinkMovementMethod lets links inside the message text respond to taps.
        dialogText.setMovementMethod(LinkMovementMethod.getInstance());

        disagreeBtn = findViewById(R.id.disagreeBtn);
        ll_action = findViewById(R.id.ll_action);
        agreeBtn = findViewById(R.id.agreeBtn);

        if (click != null) {
            disagreeBtn.setOnClickListener(click);
            agreeBtn.setOnClickListener(click);
        }

        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        if (!TextUtils.isEmpty(message)) {
            dialogText.setText(message);
        }

        if(haveAction){
            agreeBtn.setVisibility(View.VISIBLE);
            agreeBtn.setText(actionText);
        }else{
            agreeBtn.setVisibility(View.GONE);
        }

        if(haveCancel){
            disagreeBtn.setVisibility(View.VISIBLE);
            disagreeBtn.setText(cancelText);
        }else{
            disagreeBtn.setVisibility(View.GONE);
        }

    }



    private View.OnClickListener click= new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Action action = new Action();
            action.action = mAction.action;
            action.tag = mAction.tag;
            action.extra = new HashMap<>();
            action.extra.put("action","action");
            action.meta = new Action.ActionMeta(0,"");

            int id = view.getId();
            // With no callback the click only closes the dialog.
            if(mActionCallback == null ){
                dismiss();
                return;
            }

            // A view id other than the two buttons sends no reply, but the dialog is still
            // dismissed below.
            if (id == R.id.agreeBtn) {
                action.extra.put("action","action");
                mActionCallback.onActionCallback(action);
            } else if (id == R.id.disagreeBtn) {
                action.meta.errCode = -1;
                action.extra.put("action","cancel");
                mActionCallback.onActionCallback(action);
            }

            dismiss();
        }
    };

}
