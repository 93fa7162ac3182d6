package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

import com.alipay.internal.AppLovinAdBridge;
import com.hortor.fejsf.R;
import com.lanbero.gamesdk.common.AppSDK;
import com.lanbero.gamesdk.common.action.ActionCenter;
import com.lanbero.gamesdk.common.sdk.UMPHelper;
import com.lanbero.user.UserActionResponse;

/**
 * The game activity: sets the SDK up on itself, asks for consent and starts the ad SDK. The
 * cocos2d-x engine is not part of this program, so a placeholder stands where its view goes.
 */
public class AppActivity extends Activity {
    private static final String TAG = "AppActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView gameView = new TextView(this);
        gameView.setText(R.string.game_placeholder);
        gameView.setGravity(Gravity.CENTER);
        gameView.setBackgroundColor(getColor(R.color.launch_bg));
        gameView.setTextColor(getColor(R.color.btn_text));
        setContentView(gameView);

        AppSDK.getInstance().actContext = this;
        ActionCenter.getInstance().registerResponse(UserActionResponse.getInstance());
        new UMPHelper(this, action -> Log.i(TAG, "consent: " + action.extra.get("action")));
        AppLovinAdBridge.initSdk();
    }
}
