/*
 * Shows a fixed-style agreement dialog built from string resources and highlights two phrases in
 * its message. Clicks on either button go straight to the listener passed in. That listener must
 * tell the buttons apart by view and close the dialog, since nothing here dismisses it.
 */
package com.lanbero.gamesdk.common.utils;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import com.lanbero.gamesdk.common.R;

/**
 * The first-launch agreement: its text marks the user agreement and the privacy policy, and the
 * agree and disagree buttons report to the listener. Only a button closes it.
 */
public class SpannableAgreeDialog extends Dialog {
    private final View.OnClickListener listener;

    public SpannableAgreeDialog(Activity activity, View.OnClickListener listener) {
        super(activity, R.style.DlgTheme);
        this.listener = listener;
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_dialog);
        ((TextView) findViewById(R.id.titleView)).setText(R.string.agree_title);
        String message = getContext().getString(R.string.agree_message);
        SpannableString text = new SpannableString(message);
        // Each phrase must occur in agree_message, because indexOf gives -1 otherwise and the
        // spans would fall out of range. Only the first occurrence of each phrase is marked.
        for (int linkResId : new int[]{R.string.user_agreement, R.string.privacy_policy}) {
            String marked = getContext().getString(linkResId);
            int start = message.indexOf(marked);
            int color = getContext().getColor(R.color.link);
            // Both spans run from start to start plus the phrase length; for example, a
            // 4-character phrase at index 10 covers 10 to 14.
            text.setSpan(new ForegroundColorSpan(color), start, start + marked.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setSpan(new UnderlineSpan(), start, start + marked.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        ((TextView) findViewById(R.id.dialogText)).setText(text);
        TextView agree = findViewById(R.id.agreeBtn);
        TextView disagree = findViewById(R.id.disagreeBtn);
        agree.setText(R.string.btn_agree);
        disagree.setText(R.string.btn_disagree);
        // The spans only color and underline, so tapping the phrases does nothing and only the
        // buttons report.
        agree.setOnClickListener(listener);
        disagree.setOnClickListener(listener);
    }
}
