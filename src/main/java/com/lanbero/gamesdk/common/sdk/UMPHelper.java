/*
 * Runs the Google User Messaging Platform consent flow for an activity and reports the outcome as
 * an Action whose extra map holds one key, "action", set to "success" or "error". The constructor
 * does all the work: it moves to the UI thread, asks for a consent info update, and on success
 * loads and shows the consent form only when UMP says one is required. Either ending also releases
 * a held-back login: if AppSDK's beforeLogin is 0, it is set to 1 and any stored mLoginAction is
 * dispatched through ActionCenter.
 */
package com.lanbero.gamesdk.common.sdk;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.lanbero.gamesdk.common.ActionCallback;
import com.lanbero.gamesdk.common.AppSDK;
import com.lanbero.gamesdk.common.action.Action;
import com.lanbero.gamesdk.common.action.ActionCenter;

import java.util.HashMap;

public class UMPHelper {

    public UMPHelper(Activity activity, ActionCallback callback){
        Log.i("UMPHelper", "UMPHelper: 1");
        // The whole flow is posted to the UI thread, so the constructor returns before consent is
        // known and the callback fires later.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Whichever listener completes fills in this one shared Action; only its extra map
                // is set.
                Action action = new Action();
                action.extra = new HashMap<>();

                // No options are set on the builder, so the request uses the builder's defaults.
                ConsentRequestParameters params = new ConsentRequestParameters
                        .Builder()
                        .build();
                ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(activity);
                consentInformation.requestConsentInfoUpdate(activity, params, new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                    @Override
                    public void onConsentInfoUpdateSuccess() {

                        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, new ConsentForm.OnConsentFormDismissedListener() {
                            @Override
                            public void onConsentFormDismissed(@Nullable FormError formError) {
                                // A form that failed to load or show reports "error".
                                action.extra.put("action", formError == null ? "success" : "error");
                                callback.onActionCallback(action);
                                // The 0 check keeps the stored login action from being dispatched
                                // again once beforeLogin is 1. On this path the dispatch comes
                                // after the callback; the failure path below dispatches first.
                                if(AppSDK.getInstance().beforeLogin==0) {
                                    AppSDK.getInstance().beforeLogin = 1;
                                    if(AppSDK.getInstance().mLoginAction!=null)
                                        ActionCenter.getInstance().dispatchActionToResponses(AppSDK.getInstance().mLoginAction);
                                }
                                Log.i("UMPHelper", "run: success");

                            }
                        });
                    }
                }, new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                    @Override
                    public void onConsentInfoUpdateFailure(@NonNull FormError formError) {
                        if(AppSDK.getInstance().beforeLogin==0) {
                            AppSDK.getInstance().beforeLogin = 1;
                            if(AppSDK.getInstance().mLoginAction!=null)
                                ActionCenter.getInstance().dispatchActionToResponses(AppSDK.getInstance().mLoginAction);
                        }
                        action.extra.put("action", "error");
                        callback.onActionCallback(action);
                        Log.i("UMPHelper", "run: error");

                    }

                });
            }
        });

    }
}
