/*
 * Runs the SDK's login flows as static methods that share the fields declared below: typed login,
 * visitor login, token login (with or without a reply), and logout. Most requests put common
 * params, device ID and package name into one JSON and encode it with Utils.codeBase64 and then
 * encodeBase64. EasyHttp then posts it with LoginApi or TokenLoginApi. After a successful login,
 * storeLoginData writes the user, "sdk_info" and "sdk_last_info" to storage. handleLoginSuccess
 * then reads them back to notify native code, log events and reply the userId. loginAction caches
 * the user map so replyLoginAction can send it. Failures log "sdk_loginfail" and either reply an
 * error code or fall back to showLoginDialog.
 */
package com.alipay.login;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lanbero.gamesdk.common.AppSDK;
import com.lanbero.gamesdk.common.action.Action;
import com.lanbero.gamesdk.common.action.ActionCenter;
import com.lanbero.gamesdk.common.beans.CombSdkInfo;
import com.lanbero.gamesdk.common.beans.EnvCombSdkInfo;
import com.lanbero.gamesdk.common.beans.HTLog;
import com.lanbero.gamesdk.common.beans.HttpData;
import com.lanbero.gamesdk.common.beans.LoginData;
import com.lanbero.gamesdk.common.beans.UserInfo;
import com.lanbero.gamesdk.common.logs.Log;
import com.lanbero.gamesdk.common.network.EasyHttp;
import com.lanbero.gamesdk.common.network.listener.OnHttpListener;
import com.lanbero.gamesdk.common.utils.HTLogUtils;
import com.lanbero.gamesdk.common.utils.SafeMap;
import com.lanbero.gamesdk.common.utils.StrUtils;
import com.lanbero.gamesdk.common.utils.Utils;
import com.lanbero.user.UserActionResponse;
import com.lanbero.user.dialog.LoginDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Holds login state in static fields shared by every caller. isDialogShowing is true from
 * showLoginDialog until a login completes or the dialog is closed; loginAction caches the last
 * successful login so replyLoginAction can send it again, until logout clears it.
 */
public class LoginManager {
    /**
     * Used only as the tag of the debug logs in handleLoginSuccess and storeLoginData.
     */
    private static final String TAG = "UserLogin";
    /**
     * Also read by the failure path of visitorLoginWithDialog, which shows a toast while the
     * dialog is up and otherwise sends an error reply; handleLoginSuccess reads it to decide
     * whether to dismiss.
     */
    public static boolean isDialogShowing = false;
    /**
     * At most one dialog is referenced at a time, because showLoginDialog dismisses the old one
     * before it stores a new one.
     */
    public static LoginDialog loginDialog = null;
    /**
     * Set by each successful path with the stored or returned user map as extra; its meta is
     * filled in only when replyLoginAction sends it.
     */
    public static Action loginAction = null;

    /**
     * Nulling the field after dismiss makes a second call a no-op, so showLoginDialog and
     * handleLoginSuccess can both call this without dismissing twice.
     */
    private static void dismissDialog() {
        if (loginDialog != null) {
            loginDialog.dismiss();
            loginDialog = null;
        }
    }

    // 保存登录数据
    public static void saveLoginData(LoginData loginData) {
        // Public wrapper with no checks of its own; a null loginData throws in storeLoginData at
        // getCombUser, because only the JSON write there is guarded.
        storeLoginData(loginData);
    }

    // 主要登录接口
    public static void loginWithType(String loginType, String loginKind, Action act) {
        // loginType is sent to the server as "tp", and loginKind is used only as the login_type
        // label of the analytics events. act.extra seeds the common params.
        requestLogin(loginType, act.extra,  new OnHttpListener<HttpData<LoginData>>() {
            @Override
            public void onSucceed(HttpData<LoginData> result) {
                if (result != null) {
                    LoginData loginData = result.getData();
                    HttpData.Meta meta = result.getMeta();
                    // A nonzero errCode wins even when data is present. The reply keeps the
                    // caller's action name and tag, carries the server's code and message, and a
                    // toast shows "code:Login Error".
                    if (meta != null && meta.getErrCode() != 0) {
                        reportLoginFailure(loginKind, meta.getMessage());
                        // Null extra, so the error reply carries only its meta.
                        Action action = new Action(act.action, act.getTag(),null);
                        action.meta = new Action.ActionMeta(meta.getErrCode(), meta.getMessage());
                        UserActionResponse.getInstance().replyAction(action);
                        Toast.makeText(AppSDK.getInstance().actContext, meta.getErrCode() + ":Login Error", Toast.LENGTH_SHORT).show();
                    } else if (loginData != null) {
                        // Must run before handleLoginSuccess. That method and replyUserId read
                        // "sdk_info" back from storage.
                        saveLoginData(loginData);
                        // is_new is read from the returned data before handleLoginSuccess sets the
                        // stored flag to false, so both events record the server's value.
                        CombSdkInfo combSdkInfo = loginData.getCombSdkInfo();
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("login_type", loginKind);
                        params.put("is_new", combSdkInfo.getIsNewUser());
                        // "sdk_loginsuccess" gets login_type and is_new; "sdk_login" gets the same
                        // map plus is_new again as its property map.
                        HTLogUtils.htLogEvent("sdk_loginsuccess",params, null);
                        HashMap<String, Object> pros = new HashMap<>();
                        pros.put("is_new", combSdkInfo.getIsNewUser());
                        HTLogUtils.htLogEvent("sdk_login", params, pros);
                        // A copy of the action with the caller's extra; that extra becomes the
                        // payload of the native-user-login action that handleLoginSuccess sends.
                        handleLoginSuccess(new Action(act.action, act.getTag(), act.extra));
                        Utils.removeUDID();
                        // This branch sends no reply under act.action itself; the cached action is
                        // what replyLoginAction sends later.
                        loginAction = new Action(act.action, act.getTag(), Utils.objectToMap(loginData.getCombUser()));
                    }
                }
                // Cleared on every outcome of onSucceed, including a null result or null data
                // without an error code, and in those cases no reply is sent.
                isDialogShowing = false;
            }

            @Override
            public void onFail(Exception e) {
                // A network or parse failure shows a toast, logs the exception message as the
                // failure reason and replies error 10016 under the caller's action name.
                Toast.makeText(AppSDK.getInstance().actContext,"Login onFail",Toast.LENGTH_SHORT).show();
                reportLoginFailure(loginKind, e.getMessage());
                UserActionResponse.getInstance().replyActionError(act.action, act.getTag(),10016, StrUtils.getString(10016));
                isDialogShowing = false;
            }
        });
    }

    // 登录请求接口
    private static void requestLogin(String type, Map<String, Object> extra, OnHttpListener<HttpData<LoginData>> listener) {
        // tp, deviceId and packageName are put after the common params, so they replace any keys
        // of the same name already there.
        Map<String, Object> params = Utils.getCommonParams(extra);
        params.put("tp", type);
        params.put("deviceId", Utils.getUniqueDeviceId(AppSDK.getInstance().actContext));
        params.put("packageName", AppSDK.getInstance().getActContext().getPackageName());
        // The body is encoded in two steps, codeBase64 and then encodeBase64. The same params map,
        // still unencoded, goes to LoginApi.
        String base64 = Utils.encodeBase64(
                Utils.codeBase64(Utils.mapToJson(params)));
        EasyHttp.post(AppSDK.getInstance().getActivityLifecycle())
                .body(base64)
                .api(new LoginApi(params))
                .request(listener);
    }

    // with params 的登录请求接口, json
    public static void requestLoginWithParams(Map<String, Object> extra, OnHttpListener<HttpData<LoginData>> listener) {
        // The only request guarded against null params; when getCommonParams returns null, nothing
        // is posted and the listener is never called.
        Map<String, Object> params = Utils.getCommonParams(extra);
        if (params != null) {
            // Unlike requestLogin, the deviceId comes from getUDID and the body is plain JSON with
            // no Base64 step.
            params.put("deviceId", Utils.getUDID());
            params.put("packageName", AppSDK.getInstance().getActContext().getPackageName());
            String json = Utils.mapToJson(params);
            EasyHttp.post(AppSDK.getInstance().getActivityLifecycle())
                    .api(new LoginApi(params))
                    .json(json)
                    .request(listener);
        }
    }

    // 回复缓存的登录结果
    public static void replyLoginAction() {
        // Does nothing before any login succeeds and after logout clears the cache.
        if (loginAction != null) {
            // Stamps code 0 onto the cached object itself, so repeated calls send the same action
            // again with the same meta.
            loginAction.meta = new Action.ActionMeta(0, StrUtils.getString(0));
            // The flag is set before the reply goes out.
            AppSDK.getInstance().getAppSDKConfig().AccountStateCanToken = true;
            UserActionResponse.getInstance().replyAction(loginAction);
        }
    }

    // 主要游客接口
    public static void visitorLogin(Action act) {
        // Unlike loginWithType, every reply uses the fixed name "user-visitorlogin", success also
        // gets an explicit success reply, and isDialogShowing is left untouched.
        requestVisitorLogin(new OnHttpListener<HttpData<LoginData>>() {
            @Override
            public void onSucceed(HttpData<LoginData> result) {
                if (result != null) {
                    HttpData.Meta meta = result.getMeta();
                    LoginData loginData = result.getData();
                    if (meta != null && meta.getErrCode() != 0) {
                        reportLoginFailure("app_tourist", meta.getMessage());
                        // The fixed name replaces act.action even in the error reply; only the tag
                        // comes from the caller.
                        Action action = new Action("user-visitorlogin", act.getTag(),null);
                        action.meta = new Action.ActionMeta(meta.getErrCode(), meta.getMessage());
                        UserActionResponse.getInstance().replyAction(action);
                    } else if (loginData != null) {
                        saveLoginData(loginData);
                        CombSdkInfo combSdkInfo = loginData.getCombSdkInfo();
                        // Runs before the success reply, so the native login notice and the userId
                        // reply go out first.
                        handleLoginSuccess(new Action("user-visitorlogin", act.getTag(), act.extra));
                        UserActionResponse.getInstance().replyActionSuccess("user-visitorlogin", act.getTag(), Utils.objectToMap(loginData.getCombUser()));
                        loginAction = new Action("user-visitorlogin", act.getTag(), Utils.objectToMap(loginData.getCombUser()));

                        HashMap<String, Object> params = new HashMap<>();
                        params.put("login_type", "app_tourist");
                        params.put("is_new", combSdkInfo.getIsNewUser());
                        HTLogUtils.htLogEvent("sdk_loginsuccess",params, null);
                        HashMap<String, Object> pros = new HashMap<>();
                        pros.put("is_new", combSdkInfo.getIsNewUser());
                        HTLogUtils.htLogEvent("sdk_login", params, pros);

                    } else {
                        // Data is null but no error code was given: the reason is logged as "null"
                        // and 10016 is replied, the same as for a null result below.
                        reportLoginFailure("app_tourist", "null");
                        UserActionResponse.getInstance().replyActionError("user-visitorlogin", act.getTag(), 10016, StrUtils.getString(10016));
                    }
                } else {
                    reportLoginFailure("app_tourist", "null");
                    UserActionResponse.getInstance().replyActionError("user-visitorlogin", act.getTag(), 10016, StrUtils.getString(10016));
                }

            }

            @Override
            public void onFail(Exception e) {
                reportLoginFailure("app_tourist", e.getMessage());
                UserActionResponse.getInstance().replyActionError("user-visitorlogin", act.getTag(), 10016, StrUtils.getString(10016));
            }
        });

    }

    // 游客登录接口
    public static void requestVisitorLogin(OnHttpListener<HttpData<LoginData>> listener) {
        // Takes no caller extra. tp is fixed to "app-visitor" and the deviceId comes from
        // Utils.createUDID; the body is encoded the same way as in requestLogin.
        Map<String,Object> params = Utils.getCommonParams();
        params.put("tp", "app-visitor");
        params.put("deviceId", Utils.createUDID());
        params.put("packageName", AppSDK.getInstance().getActContext().getPackageName());
        String base64 = Utils.encodeBase64(Utils.codeBase64(Utils.mapToJson(params)));
        EasyHttp.post(AppSDK.getInstance().getActivityLifecycle())
                .body(base64)
                .api(new LoginApi(params))
                .request(listener);
    }

    // 唤起UI登录
    public static void tryLoginOrShowDialog(Action action){
        // Only the presence of a stored "userinfo" decides the path; with none, the failure is
        // logged and the dialog opens without any request being made.
        UserInfo userInfo = Utils.getObjectByKey("userinfo", UserInfo.class);
        if (userInfo == null) {
            //登录失败原因 -- 缓存数据为空
            LoginManager.logLoginFailure("app_trylogin", "缓存数据为空");
            showLoginDialog(action);
        } else {
            //token登录
            LoginManager.loginByToken(action);
        }
    }

    // loginByToken不回调的登录接口
    public static void loginByToken(Action act) {
        // Every failure below ends in showLoginDialog rather than an error reply, so a caller of
        // this method never receives an error code.
        UserInfo userInfo = Utils.getObjectByKey("userinfo", UserInfo.class);
        if (userInfo == null) {
            showLoginDialog(act);
        } else {
            // These params form the top level of the body and, without the nested login info, are
            // also what TokenLoginApi receives.
            Map<String,Object> params = Utils.getCommonParams();
            params.put("timestamp", userInfo.getTimestamp());
            params.put("packageName", AppSDK.getInstance().getActContext().getPackageName());
            // "allInfo" is the full LoginData JSON written by storeLoginData.
            String allInfoJson = Utils.getPreString("allInfo");
            String json = Utils.mapToJson(params);
            // Builds {common params, timestamp, packageName, loginInfo: {stored allInfo fields,
            // requestBodyInfo: {fresh common params}}}. If either JSON fails to parse, json keeps
            // the plain params string.
            try {
                JSONObject jsonObj = new JSONObject(json);
                JSONObject loginObj = new JSONObject(allInfoJson);

                String requestJson = Utils.mapToJson(Utils.getCommonParams());
                JSONObject requestObj = new JSONObject(requestJson);

                loginObj.put("requestBodyInfo", requestObj);
                jsonObj.put("loginInfo", loginObj);
                json = jsonObj.toString();
            }catch (Exception e){}
            // Encoded in the same two steps as requestLogin.
            String base64 = Utils.encodeBase64(Utils.codeBase64(json));
            EasyHttp.post(AppSDK.getInstance().getActivityLifecycle())
                    .api(new TokenLoginApi(params))
                    .body(base64)
                    .request(new OnHttpListener<HttpData<Boolean>>() {
                        @Override
                        public void onSucceed(HttpData<Boolean> result) {
                            if (result != null) {
                                // A server error code sends the user to the dialog; no failure
                                // event is logged in this method.
                                if (result.getMeta() != null && result.getMeta().getErrCode() != 0) {
                                    showLoginDialog(act);
                                } else {
                                    if (result.getData() != null) {
                                        // Only a non-null true counts as success; false or null
                                        // data both open the dialog.
                                        if (result.getData().booleanValue()) {
                                            // The token response holds only a boolean, so user and
                                            // sdk info are read back from storage instead.
                                            CombSdkInfo combSdkInfo = Utils.getObjectByKey("sdk_info", CombSdkInfo.class);
                                            UserInfo userInfo = Utils.getObjectByKey("userinfo", UserInfo.class);
                                            // Even after the server accepts the token, a missing
                                            // "sdk_info" opens the dialog instead of completing
                                            // the login.
                                            if (combSdkInfo != null) {
                                                HashMap<String, Object> params = new HashMap<>();
                                                params.put("login_type", "app_trylogin");
                                                params.put("is_new", combSdkInfo.getIsNewUser());
                                                HTLogUtils.htLogEvent("sdk_loginsuccess",params, null);
                                                HashMap<String, Object> pros = new HashMap<>();
                                                pros.put("is_new", combSdkInfo.getIsNewUser());
                                                HTLogUtils.htLogEvent("sdk_login", params, pros);
                                                handleLoginSuccess(act);
                                                // The cached extra is the stored user map; the inner
                                                // userInfo is a fresh read that shadows the outer
                                                // one.
                                                loginAction = new Action(act.action, act.getTag(),Utils.objectToMap(userInfo));

                                            } else {
                                                //token 数据为空
                                                showLoginDialog(act);
                                            }
                                        } else {
                                            showLoginDialog(act);
                                        }
                                    } else {
                                        showLoginDialog(act);
                                    }

                                }
                            } else {
                                showLoginDialog(act);
                            }

                        }

                        @Override
                        public void onFail(Exception e) {
                            // A network failure falls back to the dialog as well.
                            showLoginDialog(act);
                        }
                    });
        }
    }

    // replyToken 的登录接口
    public static void loginByTokenAndReply(Action act) {
        // Reply codes: 10018 when no user is cached, 10100 when the server answers false, and
        // 10016 for a server error, empty data, a null result or a network failure. Unlike
        // loginByToken, success here goes on even when "sdk_info" is missing; only the analytics
        // events and the userId reply are skipped.
        Map<String,Object> params = Utils.getCommonParams();
        UserInfo userInfo = Utils.getObjectByKey("userinfo", UserInfo.class);
        if (userInfo == null) {
            //登录失败原因 -- 缓存数据为空
            LoginManager.logLoginFailure("app_trylogin", "缓存数据为空");
            // Returns before any request, under the fixed name "user-tokenlogin", which every
            // reply in this method uses.
            UserActionResponse.getInstance().replyActionError("user-tokenlogin", act.getTag(),10018, StrUtils.getString(10018));
            return;
        } else {
            params.put("timestamp", userInfo.getTimestamp());
            params.put("packageName", AppSDK.getInstance().getActContext().getPackageName());

            String allInfoJson = Utils.getPreString("allInfo");

            // The body is built exactly as in loginByToken, so both methods must change together
            // if the server format changes.
            String json = Utils.mapToJson(params);
            // json字符串合并
            try {
                JSONObject jsonObj = new JSONObject(json);
                JSONObject loginObj = new JSONObject(allInfoJson);

                String requestJson = Utils.mapToJson(Utils.getCommonParams());
                JSONObject requestObj = new JSONObject(requestJson);

                loginObj.put("requestBodyInfo", requestObj);
                jsonObj.put("loginInfo", loginObj);
                json = jsonObj.toString();
            }catch (Exception e){}
            String base64 = Utils.encodeBase64(Utils.codeBase64(json));
            EasyHttp.post(AppSDK.getInstance().getActivityLifecycle())
                    .api(new TokenLoginApi(params))
                    .body(base64)
                    .request(new OnHttpListener<HttpData<Boolean>>() {
                        @Override
                        public void onSucceed(HttpData<Boolean> result) {
                            if (result != null) {
                                if (result.getMeta() != null && result.getMeta().getErrCode() != 0) {
                                    reportLoginFailure("app_trylogin","服务端返回错误");
                                    UserActionResponse.getInstance().replyActionError("user-tokenlogin", act.getTag(),10016, StrUtils.getString(10016));
                                } else {
                                    if (result.getData() != null) {
                                        if (result.getData().booleanValue()) {
                                            CombSdkInfo combSdkInfo = Utils.getObjectByKey("sdk_info", CombSdkInfo.class);
                                            UserInfo userInfo = Utils.getObjectByKey("userinfo", UserInfo.class);
                                            if (combSdkInfo != null) {
                                                HashMap<String, Object> params = new HashMap<>();
                                                params.put("login_type", "app_trylogin");
                                                params.put("is_new", combSdkInfo.getIsNewUser());
                                                HTLogUtils.htLogEvent("sdk_loginsuccess",params, null);
                                                HashMap<String, Object> pros = new HashMap<>();
                                                pros.put("is_new", combSdkInfo.getIsNewUser());
                                                HTLogUtils.htLogEvent("sdk_login", params, pros);
                                            }
                                            // Called on any true response, so native notice and
                                            // cache happen even when "sdk_info" was missing.
                                            LoginManager.handleLoginSuccess(act);
                                            loginAction = new Action(act.action, act.getTag(), Utils.objectToMap(userInfo));
                                        } else {
                                            reportLoginFailure("app_trylogin","token失效");
                                            UserActionResponse.getInstance().replyActionError("user-tokenlogin", act.getTag(),10100 , StrUtils.getString(10100));
                                        }
                                    } else {
                                        reportLoginFailure("app_trylogin","返回数据为空");
                                        UserActionResponse.getInstance().replyActionError("user-tokenlogin", act.getTag(),10016, StrUtils.getString(10016));
                                    }
                                }
                            } else {
                                reportLoginFailure("app_trylogin","null");
                                UserActionResponse.getInstance().replyActionError("user-tokenlogin", act.getTag(),10016, StrUtils.getString(10016));
                            }
                        }

                        @Override
                        public void onFail(Exception e) {
                            reportLoginFailure("app_trylogin", e.getMessage());
                            UserActionResponse.getInstance().replyActionError("user-tokenlogin", act.getTag(),10016, StrUtils.getString(10016));
                        }
                    });
        }

    }


    // 登录操作指令
    public static void replyLoginExtra(String type, Action action) {
        // Builds the same params as requestLogin but makes no request: the JSON is Base64-encoded
        // once, without codeBase64, and replied as {"extra": encoded} under the caller's action
        // and tag.
        Map<String, Object> commonParams = Utils.getCommonParams(action.extra);
        commonParams.put("tp", type);
        commonParams.put("deviceId", Utils.getUniqueDeviceId(AppSDK.getInstance().actContext));
        commonParams.put("packageName", AppSDK.getInstance().getActContext().getPackageName());
        String json = Utils.mapToJson(commonParams);
        String encode = Utils.encodeBase64(json);
        Map<String, Object> param = new HashMap<>();
        param.put("extra", encode);
        UserActionResponse.getInstance().replyAction(action.action,action.getTag(),param);
    }

    // 登录唤起UI
    public static void showLoginDialog(Action action) {
        // Writes into the caller's own extra map, so action.extra must be non-null; the dialog
        // receives the action with this key added.
        action.extra.put("get_code_from", action.action);
        // Set before the dialog is built, so a login that completes from it sees the flag and
        // dismisses it.
        isDialogShowing = true;
        Map<String, Object> extra = action.extra;
        // With the keys absent, the close control stays visible (false) and other login options
        // are shown (true).
        boolean isHiddenClose = SafeMap.transformTo(extra,"isHiddenClose",false);
        boolean showOtherLogin = SafeMap.transformTo(extra,"showOtherLogin",true);
        AppSDK.getInstance().getLoginConfig().setDialogHiddenClose(isHiddenClose);
        AppSDK.getInstance().getLoginConfig().setShowOtherLoginView(showOtherLogin);
        // The previous dialog, if any, is dismissed before the new one replaces it.
        dismissDialog();
        loginDialog = new LoginDialog(action);
        loginDialog.show();
    }

    // 登出
    public static void logout(Action action) {
        // The device ID is read before the stored user keys are removed. The cached login goes too,
        // so replyLoginAction no longer replies the old user. The caller gets a success reply
        // first; native is told afterwards with the same "dId" map.
        String deviceID = Utils.getDeviceID();
        loginAction = null;
        // With all three keys gone, tryLoginOrShowDialog goes straight to the dialog, and
        // handleLoginSuccess and replyUserId find nothing stored.
        Utils.removeObjectByKey("userinfo");
        Utils.removeObjectByKey("sdk_info");
        Utils.removeObjectByKey("sdk_last_info");
        HashMap<String, Object> params = new HashMap<>();
        params.put("dId", deviceID);
        // The event name is used as it stands; its only parameter is the device ID read before the
        // removals.
        HTLogUtils.htLogEvent("sdk_logoutl", params, null);
        UserActionResponse.getInstance().replyActionSuccess(action.action, action.getTag(),null);
        UserActionResponse.getInstance().replyActionToNative("native-user-logout",action.getTag(), params);
    }

    // 唤起登录 -- 游客登录并弹框
    public static void visitorLoginWithDialog(Action act) {
        // On success nothing is replied under act.action, loginAction takes the name
        // "user-visitorlogin", and isDialogShowing is not cleared; a null result or null data
        // sends nothing at all.
        requestVisitorLogin(new OnHttpListener<HttpData<LoginData>>() {
            @Override
            public void onSucceed(HttpData<LoginData> result) {
                if (result != null) {
                    LoginData loginData = result.getData();
                    HttpData.Meta meta = result.getMeta();
                    // The error reply here keeps the caller's action name, unlike visitorLogin.
                    if (meta != null && meta.getErrCode() != 0) {
                        reportLoginFailure("app_tourist", meta.getMessage());
                        Action action = new Action(act.action, act.getTag(),null);
                        action.meta = new Action.ActionMeta(meta.getErrCode(), meta.getMessage());
                        UserActionResponse.getInstance().replyAction(action);
                    } else if (loginData != null) {
                        saveLoginData(loginData);
                        CombSdkInfo combSdkInfo = loginData.getCombSdkInfo();
                        handleLoginSuccess(new Action(act.action, act.getTag(), act.extra));
                        new Action("user-visitorlogin", act.getTag(), Utils.objectToMap(loginData.getCombUser()));
                        loginAction = new Action("user-visitorlogin", act.getTag(), Utils.objectToMap(loginData.getCombUser()));
                        // Initial capacity 4 covers the two entries without a resize.
                        HashMap<String, Object> params = new HashMap<>(4);
                        params.put("login_type", "app_tourist");
                        params.put("is_new", combSdkInfo.getIsNewUser());
                        HTLogUtils.htLogEvent("sdk_loginsuccess",params, null);
                        HashMap<String, Object> pros = new HashMap<>();
                        pros.put("is_new", combSdkInfo.getIsNewUser());
                        HTLogUtils.htLogEvent("sdk_login", params, pros);
                    }
                }
            }

            @Override
            public void onFail(Exception e) {
                reportLoginFailure("app_tourist", e.getMessage());
                // The reply choice depends on the shared flag: while a dialog is showing, the user
                // sees a toast instead of the caller getting error 10016 under
                // "user_login_show_dialog".
                if (isDialogShowing) {
                    Utils.showToast("游客登录失败,请检查网络");
                } else {
                    UserActionResponse.getInstance().replyActionError("user_login_show_dialog", act.getTag(),10016, StrUtils.getString(10016));
                }
            }
        });
    }

    // 登录成功的处理
    public static void handleLoginSuccess(Action action) {
        // Both values come from storage, so storeLoginData must have run before this for a fresh
        // login.
        CombSdkInfo combSdkInfo = Utils.getObjectByKey("sdk_info", CombSdkInfo.class);
        EnvCombSdkInfo envCombSdkInfo = Utils.getObjectByKey("sdk_last_info", EnvCombSdkInfo.class);
        if (combSdkInfo != null) {
            Log.d(TAG, "combSdkInfo= " + Utils.objectToJson(combSdkInfo));
            // Only the first login for a new user sends the registration actions. The flag is
            // saved back as false, so later logins skip this branch.
            if (combSdkInfo.isNewUser()) {
                combSdkInfo.setIsNewUser(false);
                Utils.setObjectByKey("sdk_info", combSdkInfo);
                Map<String, Object> adjustRegisterParams = new HashMap<>();
                adjustRegisterParams.put("type", combSdkInfo.getLoginTp());
                // Type is the stored loginTp; both native actions in this branch use tag 1.
                Action adjustRegisterAction = new Action("native-applog-register", 1, adjustRegisterParams);
                UserActionResponse.getInstance().replyActionToNative(adjustRegisterAction);
                HTLog htLog = new HTLog();
                htLog.eventName = "af_complete_registration";
                htLog.extra = new HashMap<>();
                Map<String, Object> params = new HashMap<>();
                params.put("log", htLog);
                Action appsFlyerAction = new Action("native-htlog-appsFlyer", 1, params);
                UserActionResponse.getInstance().replyActionToNative(appsFlyerAction);
            }
        }
        // "sdk_last_info" takes priority for the origin channel. "sdk_info" is used only when it
        // is missing, and with neither stored the config keeps its old value.
        if (envCombSdkInfo != null) {
            AppSDK.getInstance().getAppSDKConfig().GameOriginChannel = envCombSdkInfo.getOriginalChannel();
        } else  if (combSdkInfo != null) {
            AppSDK.getInstance().getAppSDKConfig().GameOriginChannel = combSdkInfo.getOriginalChannel();
        }

        // A null action or a null extra gives an empty payload; the native-user-login action
        // always uses tag 0.
        Map<String, Object> actionParams = action == null || action.extra == null ? new HashMap<>() : action.extra;
        UserActionResponse.getInstance().replyActionToNative(new Action("native-user-login", 0, actionParams));
        // Adds 1 to the running user property on each successful login.
        HTLogUtils.htLogAddUserProperty("sdk_total_login",1);
        //当前
        long time = System.currentTimeMillis() / 1000;
        HTLogUtils.htLogSetUserProperty("sdk_last_time",time);
        // Replies the userId only when "sdk_info" is stored; see replyUserId.
        replyUserId();
        // Dismisses only while the flag is set; the flag itself is not cleared here.
        if (isDialogShowing) {
            dismissDialog();
        }
        HTLog htLog = new HTLog();
        htLog.eventName = "af_login";
        Map<String, Object> params = new HashMap<>(4);
        params.put("log", htLog);
        Action appsFlyerAction = new Action("native-htlog-appsFlyer", 1, params);
        UserActionResponse.getInstance().replyActionToNative(appsFlyerAction);
        // A non-empty conversion map is logged as "af_test" and shouldUpLoadInfo becomes false; an
        // empty map leaves it true.
        if (AppSDK.getInstance().getAppSDKConfig().mConversionDataMap.size() > 0) {
            HTLogUtils.htLogEvent("af_test", AppSDK.getInstance().getAppSDKConfig().mConversionDataMap, null);
            AppSDK.getInstance().getLoginConfig().shouldUpLoadInfo = false;
        } else {
            AppSDK.getInstance().getLoginConfig().shouldUpLoadInfo = true;
        }

    }

    // 存储登录数据
    private static void storeLoginData(LoginData loginData) {
        // The whole LoginData is saved as JSON for the token login body. A serialization error is
        // swallowed, which leaves any earlier "allInfo" in place.
        try {
            Utils.putPreString("allInfo", JSON.toJSONString(loginData));
        }catch (Exception e){}
        Utils.setObjectByKey("userinfo", loginData.getCombUser());
        Utils.setObjectByKey("sdk_info", loginData.getCombSdkInfo());
        EnvCombSdkInfo envCombSdkInfo;
        // When the server sends no env info, one is built from six fields of CombSdkInfo, so
        // "sdk_last_info" is written on both branches and handleLoginSuccess can prefer it.
        if (loginData.getEnvCombSdkInfo() == null) { // 旧信息
            Log.d(TAG,"getEnvCombSdkInfo=null");
            envCombSdkInfo = new EnvCombSdkInfo();
            envCombSdkInfo.setRealName(loginData.getCombSdkInfo().isRealName());
            envCombSdkInfo.setBirthday(loginData.getCombSdkInfo().getBirthday());
            envCombSdkInfo.setLoginTp(loginData.getCombSdkInfo().getLoginTp());
            envCombSdkInfo.setIsNewUser(loginData.getCombSdkInfo().getIsNewUser());
            envCombSdkInfo.setUniqueId(loginData.getCombSdkInfo().getUniqueId());
            envCombSdkInfo.setOriginalChannel(loginData.getCombSdkInfo().getOriginalChannel());
            Utils.setObjectByKey("sdk_last_info", envCombSdkInfo);
        }else { // 新信息
            Log.d(TAG,"getEnvCombSdkInfo not null");
            Utils.setObjectByKey("sdk_last_info", loginData.getEnvCombSdkInfo());
        }
    }

    /**
     * Sends one "sdk_loginfail" event, with the reason under login_callback.
     */
    private static void logLoginFailure(String type, String reason) {
        HashMap<String, Object> params = new HashMap<>(4);
        params.put("login_type", type);
        params.put("login_callback", reason);
        HTLogUtils.htLogEvent("sdk_loginfail", params, null);

    }

    /**
     * Pure delegate; all failure paths in this class call it, except the cache-empty checks, which
     * call logLoginFailure directly.
     */
    private static void reportLoginFailure(String type, String message) {
        logLoginFailure(type,message);
    }

    /**
     * Sends nothing when "sdk_info" is not stored, as after a token login without it. The reply
     * goes through ActionCenter with the fixed tag 2 and error code 0.
     */
    private static void replyUserId() {
        CombSdkInfo combSdkInfo = Utils.getObjectByKey("sdk_info", CombSdkInfo.class);
        if (combSdkInfo == null) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        // The stored uniqueId is the value replied as userId.
        params.put("userId", combSdkInfo.getUniqueId());
        Action action = new Action("sdk-get-userId", 2, params);
        action.meta = new Action.ActionMeta(0, StrUtils.getString(0));
        ActionCenter.getInstance().responseActionToCaller(action);
    }
}
