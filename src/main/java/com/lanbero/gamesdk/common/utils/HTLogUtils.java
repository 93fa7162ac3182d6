/*
 * Builds HTLog analytics records and hands them to native listeners. It also holds the event
 * names, event types, property keys and value strings that callers put into those records. Each
 * record method wraps one HTLog in a map under "htlog" and sends it as action "native-htlog" with
 * code 0. Most send it through ActionCenter to the native responses; the hook event goes straight
 * back to a given ActionResponse. The eventType field selects the operation: "track" for events,
 * and "user_set", "user_setOnce" or "user_add" for user properties.
 */
package com.lanbero.gamesdk.common.utils;

import android.text.TextUtils;

import com.lanbero.gamesdk.common.action.Action;
import com.lanbero.gamesdk.common.action.ActionCenter;
import com.lanbero.gamesdk.common.action.ActionResponse;
import com.lanbero.gamesdk.common.beans.HTLog;

import java.util.HashMap;
import java.util.Map;

public class HTLogUtils {

    public static final String HT_PUSH_CLICk = "sdk_push_click";

    public static final String HTEventNameOpenLogin = "sdk_openlogin";

    /**
     * These values go into HTLog.eventType. The methods in this class use track, user_set,
     * user_setOnce and user_add; none of them uses user_unset.
     */
    public static final String HTEventTypeTrack = "track";
    public static final String HTEventTypeUserSet = "user_set";
    public static final String HTEventTypeUserSetOnce = "user_setOnce";
    public static final String HTEventTypeUserUserAdd = "user_add";
    public static final String HTEventTypeUserUnset = "user_unset";

    /**
     * Some constants share a value. HTEventNameAdVideoState and HTEventAD are both "sdk_ad", and
     * HTEventNameAdVideoShow and HTEventNameVideAdShow are both "sdk_video_ad_show", so a listener
     * cannot tell them apart by name.
     */
    public static final String HTEventNameAdVideoState = "sdk_ad";
    public static final String HTEventNameAdVideoShow = "sdk_video_ad_show";
    public static final String HTEventNameWechatClick = "sdk_click_wechat";
    public static final String HTEventNameWechatResult = "sdk_wxcode_login";
    public static final String HTEventNameOtherPhoneClick = "sdk_click_otherphone";
    public static final String HTEventNameSMSClick = "sdk_click_phone";

    public static final String HTEventNameQQClick = "sdk_click_qq";
    public static final String HTEventNameGetVerifyClick = "sdk_click_getverify";
    public static final String HTEventNameAgreementClick = "sdk_click_agreement";
    public static final String HTEventNameVisitorClick = "sdk_click_tourist";

    public static final String HTEventNameOnekeyClick = "sdk_click_onekey";
    public static final String HTEventNameOnekeyStartAuth = "sdk_open_onekey";

    /**
     * HTEventNameLoginSuccess and HTEventLoginIn are both "sdk_login", and HTEventNameLoginFail
     * and HTEventLoginFail are both "sdk_loginfail".
     */
    public static final String HTEventNameLoginSuccess = "sdk_login";
    public static final String HTEventNameLoginFail = "sdk_loginfail";
    public static final String HTEventNameLoginOut = "sdk_logout";
    public static final String HTEventNameAntiAddiction = "sdk_anti-addiction";

    public static final String HTEventNameOnekeyLogin = "sdk_one_key_login";
    public static final String HTEventNameOnekeyStart = "sdk_one_key_start";
    public static final String HTEventNameOnekeyClose = "sdk_one_key_close";
    public static final String HTEventNameOnekeyOther = "sdk_one_key_other";
    public static final String HTEventNameHook = "sdk_hook";

    public static final String HTEventNamePayStart = "sdk_pay_start";
    public static final String HTEventNamePayEnd = "sdk_pay_end";

    public static final String HTEventNameVideAdShow = "sdk_video_ad_show";
    public static final String HTEventNameCloseLogin = "sdk_login_popup_close";

    public static final String HTEventNameOpenShare = "sdk_open_share";
    public static final String HTEventNameShare = "sdk_share";
    public static final String HTEventNameOpenVerified = "sdk_open_Verified";
    public static final String HTEventNameBackLogin = "sdk_login_popup_back";
    public static final String HTEventNameShareWechatClick = "sdk_shareclick_wechat";
    public static final String HTEventNameShareQQClick = "sdk_shareclick_qq";
    public static final String HTEventNameShareCloseClick = "sdk_shareclick_close";

    /**
     * These are names of user properties, not event names; the user-property methods at the end of
     * the class take a key like these.
     */
    public static final String HTUserPropertyNameLastTime = "sdk_last_time";

    public static final String HTUserPropertyNameTotalLogin = "sdk_total_login";
    public static final String HTUserPropertyNameRVCount = "sdk_total_ad";

    public static final String HTEventAFCallBack = "af_test";
    public static final String HTEventInit = "sdk_init";

    public static final String HTEventLoginSuccess = "sdk_loginsuccess";
    public static final String HTEventLoginFail = "sdk_loginfail";
    public static final String HTEventLoginIn = "sdk_login";
    /**
     * This is the key for the login method in an event's extra map, and the app_ constants below
     * are its values. Vistor and Tourist both map to "app_tourist".
     */
    public static final String HTEventLogin_Type = "login_type";
    public static final String HTEventLogin_Type_Mobile = "app_mobile";
    public static final String HTEventLogin_Type_Vistor = "app_tourist";
    public static final String HTEventLogin_Type_Wechat = "app_wechat";
    public static final String HTEventLogin_Type_VIVO = "app_vivo";
    public static final String HTEventLogin_Type_XIAOMI = "app_xiaomi";
    public static final String HTEventLogin_Type_OPPO = "app_oppo";
    public static final String HTEventLogin_Type_QQ = "app_QQ";
    public static final String HTEventLogin_Type_GOOGLE = "app_google";
    public static final String HTEventLogin_Type_NAVER = "app_naver";
    public static final String HTEventLogin_Type_TWITTER = "app_twitter";
    public static final String HTEventLogin_Type_FACEBOOK = "app_facebook";
    public static final String HTEventLogin_Type_Try = "app_trylogin";
    public static final String HTEventLogin_Type_Tourist = "app_tourist";
    public static final String HTEventLogin_Is_New = "is_new";

    public static final String HTEventLoginOut = "sdk_logoutl";


    public static final String HTEventStartLogin = "sdk_startlogin";
    public static final String HTEventStartLogin_View= "view";
    public static final String HTEventStartLogin_CallBack = "start_callback";

    public static final String HTEventLoginFail_Type = "login_callback";

    /**
     * This is the ad event name, followed by the keys used in its extra map: placement id, state,
     * channel, position, ecpm and callback.
     */
    public static final String HTEventAD = "sdk_ad";
    public static final String HTEventAD_Type = "sdk_ad_type";
    public static final String HTEventAD_ID = "ad_placeid";
    public static final String HTEventAD_State = "ad_state";
    public static final String HTEventAD_Channel = "ad_channel";
    public static final String HTEventAD_Pos = "ad_pos";
    public static final String HTEventAD_ECPM = "ecpm";
    public static final String HTEventAD_Back = "ad_callback";

    /**
     * This is the payment event name and its extra keys, plus the pay_state values. Those values
     * trace an order through the SDK call, order creation, payment and goods delivery, with a
     * success and a fail value for each.
     */
    public static final String HTEventPay = "sdk_c_pay";
    public static final String HTEventPay_State = "pay_state";
    public static final String HTEventPay_State_Call_Success = "sdksuccess";
    public static final String HTEventPay_State_Call_Fail = "sdkfail";
    public static final String HTEventPay_State_Order_Success = "ordersuccess";
    public static final String HTEventPay_State_Order_Fail = "orderfail";
    public static final String HTEventPay_State_Pay_Success ="paysuccess";
    public static final String HTEventPay_State_Pay_Fail = "payfail";
    public static final String HTEventPay_State_Send_Success ="goodssuccess";
    public static final String HTEventPay_State_Send_Fail = "goodsfail";
    public static final String HTEventPay_State_Request_Own = "requestOwn";
    public static final String HTEventPay_State_Request_Local = "requestLocal";
    public static final String HTEventPay_State_Init = "init";
    public static final String HTEventPay_Type = "pay_type";
    public static final String HTEventPay_GoogleId = "google_id";
    public static final String HTEventPay_OneStoreId = "OneStore_id";
    public static final String HTEventPay_Type_AL = "aliPay";
    public static final String HTEventPay_Type_WX = "wxPay";
    public static final String HTEventPay_Type_PAYPAL = "paypal";
    public static final String HTEventPay_Type_GOOGLE = "googlePay";
    public static final String HTEventPay_Type_ONE_STORE = "oneStore";
    public static final String HTEventPay_GOrderId = "pay_google_order";
    public static final String HTEventPay_OrderId = "order_id";
    public static final String HTEventPay_Amount = "pay_amount";
    public static final String HTEventPay_Back = "pay_callback";
    /**
     * These two are not final, so unlike the other constants they can be reassigned at runtime.
     */
    public static String HTEventPay_Step = "payStep";
    public static String HTEventPay_Step_UpLoad = "uploadOrder";

    public static final String HTEventShare = "sdk_c_share";
    public static final String HTEventShare_Type = "share_type";
    public static final String HTEventShare_State = "share_state";

    public static final String HTEventShare_Pos = "share_pos";
    public static final String HTEventShare_Back = "share_callback";

    /**
     * The log target flags are distinct powers of two (1, 2, 4, 8), so they can be OR-ed into one
     * int and tested with AND. For example, 1 | 4 gives 5, which has the first and third flags
     * set.
     */
    public static final int HTLogTypeAli = 1;
    public static final int HTLogTypeTga = 1*2;
    public static final int HTLogTyeeHortorAI = 1*4;
    public static final int HTLogTypeHortorPlatform = 1*8;

    public static void htlogSDKStart(ActionResponse response) {
    }

    /**
     * Replies directly to the given response instead of dispatching through ActionCenter. The
     * record carries only the hook event name, the track type and an empty extra map.
     */
    public static void htlogHook(ActionResponse response) {
        HTLog hortorLog = new HTLog();
        hortorLog.eventName = HTEventNameHook;
        hortorLog.eventType = HTEventTypeTrack;
        hortorLog.extra = new HashMap<>();

        Map<String, Object> extra = new HashMap<>();
        extra.put("htlog", hortorLog);

        response.replyActionToNative("native-htlog", 0, extra);
    }

    /**
     * The caller's extra map is stored by reference, not copied. A null property leaves the HTLog
     * field at its default.
     */
    public static void htLogEvent(String event, Map<String,Object> extra, Map<String,Object> property) {
        HTLog hortorLog = new HTLog();
        hortorLog.eventType = HTEventTypeTrack;
        hortorLog.eventName = event;
        hortorLog.extra = extra;
        if(property!=null) {
            hortorLog.property = property;

        }
        Map<String, Object> values = new HashMap<>();
        values.put("htlog", hortorLog);
        // The record goes through ActionCenter to the native responses, so the caller needs no
        // response handle, unlike htlogHook.
        ActionCenter.getInstance().dispatchActionToNatvieResponses(new Action("native-htlog", 0, values));
    }

    /**
     * Sends a track event with at most one extra entry.
     */
    public static void htLogEventWithProperty(String event, String key, String value) {

        HTLog hortorLog = new HTLog();
        hortorLog.eventType = HTEventTypeTrack;
        hortorLog.eventName = event;
        // With an empty or null key no extra map is created, so the record keeps HTLog's default
        // extra. A null value with a non-empty key is still stored.
        if(!TextUtils.isEmpty(key)) {
            hortorLog.extra = new HashMap<String, Object>();
            hortorLog.extra.put(key, value);
        }
        Map<String, Object> values = new HashMap<>();
        values.put("htlog", hortorLog);
        ActionCenter.getInstance().dispatchActionToNatvieResponses(new Action("native-htlog", 0, values));
    }

    /**
     * This is a set-once record with a single key/value pair in extra; the long value is autoboxed
     * to Long.
     */
    public static void htLogSetOnceUserProperty(String key, long value) {
        HTLog hortorLog = new HTLog();
        hortorLog.eventType = HTEventTypeUserSetOnce;
        hortorLog.extra = new HashMap<String, Object>();
        hortorLog.extra.put(key, value);
        Map<String, Object> values = new HashMap<>();
        values.put("htlog", hortorLog);
        ActionCenter.getInstance().dispatchActionToNatvieResponses(new Action("native-htlog", 0, values));
    }

    /**
     * Same shape as htLogSetOnceUserProperty; only the type differs, user_set instead of
     * user_setOnce.
     */
    public static void htLogSetUserProperty(String key, long value) {
        HTLog hortorLog = new HTLog();
        hortorLog.eventType = HTEventTypeUserSet;
        hortorLog.extra = new HashMap<String, Object>();
        hortorLog.extra.put(key, value);
        Map<String, Object> values = new HashMap<>();
        values.put("htlog", hortorLog);
        ActionCenter.getInstance().dispatchActionToNatvieResponses(new Action("native-htlog", 0, values));
    }

    /**
     * The int value is autoboxed to Integer, while the two set methods send Long. For example,
     * htLogAddUserProperty(HTUserPropertyNameTotalLogin, 1) sends extra {sdk_total_login=1} with
     * type user_add.
     */
    public static void htLogAddUserProperty(String key, int value) {
        HTLog hortorLog = new HTLog();
        hortorLog.eventType = HTEventTypeUserUserAdd;
        hortorLog.extra = new HashMap<String, Object>();
        hortorLog.extra.put(key, value);
        Map<String, Object> values = new HashMap<>();
        values.put("htlog", hortorLog);
        ActionCenter.getInstance().dispatchActionToNatvieResponses(new Action("native-htlog", 0, values));
    }

}
