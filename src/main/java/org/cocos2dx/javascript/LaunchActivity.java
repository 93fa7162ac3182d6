/*
 * Gates startup on a stored consent flag. On first launch it shows an agreement dialog, and once
 * the user agrees it opens AppActivity. Consent is kept under "isAgreed" in the private
 * preferences file PREFERENCE_NAME, and agreeing also writes "sdk_protocol" to a second file,
 * PRO_PREFERENCE_NAME. Returning users reach AppActivity after a 2000 ms delay posted on handler.
 * Declining stores nothing and finishes without opening AppActivity, so the dialog appears again
 * on the next launch.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;

import androidx.annotation.Nullable;

import com.hortor.fejsf.R;
import com.lanbero.gamesdk.common.AppSDK;
import com.lanbero.gamesdk.common.utils.SpannableAgreeDialog;

public class LaunchActivity extends Activity {

    /**
     * Created with the thread that constructs the activity, so posted runnables run there;
     * onDestroy clears everything posted to it.
     */
    private Handler handler = new Handler();
    private String titleString="用户服务协议及隐私政策";
    private SpannableAgreeDialog spannableAgreeDialog = null;


    public static String PREFERENCE_NAME = "SAVE_FILE";
    public static String PRO_PREFERENCE_NAME="XY_SP_CONFIG_FILE";

    /**
     * Defaults to false, so a missing key, as on a first launch, reads as not agreed.
     */
    public static boolean getBoolean(Context context, String key){
        return getBoolean(context, key, false);
    }
    public static boolean getBoolean(Context context, String key, boolean defaultValue){
        SharedPreferences sharedPref = context.getSharedPreferences(
                PREFERENCE_NAME, Context.MODE_PRIVATE);
        return sharedPref.getBoolean(key, defaultValue);
    }

    /**
     * commit writes synchronously and reports success, so the flag is saved before the next line
     * runs.
     */
    public static boolean putBoolean(Context context, String key, boolean value) {
        SharedPreferences sharedPref = context.getSharedPreferences(
                PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPref.edit();
        edit.putBoolean(key, value);
        return edit.commit();
    }

    /**
     * Writes to a separate file from PREFERENCE_NAME, so getBoolean cannot read keys stored here.
     */
    public static boolean putProtocolBoolean(Context context, String key, boolean value) {
        SharedPreferences sharedPref = context.getSharedPreferences(
                PRO_PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPref.edit();
        edit.putBoolean(key, value);
        return edit.commit();
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.launch_activity);
        // Set before either branch below can open AppActivity.
        AppSDK.getInstance().getAppSDKConfig().GameID="fejsf_america";

        //获取用户是否同意协议
        boolean agree =getBoolean(this, "isAgreed");
        if (agree){//如果同意直接跳转
            jumpToMain();
        } else{
            // Dispatches on the clicked view's id; clicks on any other id do nothing.
            spannableAgreeDialog = new SpannableAgreeDialog(this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //首启协议接口回调
                    if (v.getId() == R.id.disagreeBtn){
                        finish();
                        if (spannableAgreeDialog != null){
                            spannableAgreeDialog.dismiss();
                        }
                    } else if (v.getId() == R.id.agreeBtn){
                        // Both flags are committed before AppActivity starts.
                        putBoolean(LaunchActivity.this, "isAgreed" ,true);
                        putProtocolBoolean(LaunchActivity.this, "sdk_protocol" ,true);

                        if (spannableAgreeDialog != null){
                            spannableAgreeDialog.dismiss();
                        }

                        // Agreeing opens AppActivity at once, without the 2000 ms delay used for
                        // returning users.
                        Intent intent = new Intent(LaunchActivity.this, AppActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
            });

            if (spannableAgreeDialog != null){
                spannableAgreeDialog.show();
            }
        }
    }

    private void jumpToMain() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Calling finish after startActivity keeps this screen out of the back stack.
                Intent intent=new Intent(LaunchActivity.this,AppActivity.class);
                startActivity(intent);
                finish();
            }
        },2000);
    }

    @Override
    protected void onDestroy() {
        // Leaving during the launch delay cancels the pending jump to AppActivity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
