package com.lanrenia.smsdk.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.lanrenia.smsdk.api.callback.UmengCallBack;
import com.lanrenia.smsdk.api.callback.UmengLoginCallback;
import com.lanrenia.smsdk.api.callback.UmengShareCallback;
import com.lanrenia.smsdk.api.params.UmengParams;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the Umeng analytics/push/sign-in service: push registration hands out a device
 * token made once and kept in the app's preferences, analytics calls are logged, and WeChat
 * sign-in/share succeed locally when a WeChat app id was given at init.
 */
public class UmengAPI {

    private static final String TAG = "UmengAPI";
    private static final String PREFS_NAME = "umeng_stand_in";
    private static final String KEY_DEVICE_TOKEN = "device_token";
    private static final String KEY_WECHAT_UID = "wechat_uid";

    public static volatile UmengAPI instance;

    private UmengParams params;

    public static UmengAPI getInstance() {
        if (instance == null) {
            synchronized (UmengAPI.class) {
                if (instance == null) {
                    instance = new UmengAPI();
                }
            }
        }
        return instance;
    }

    public void init(Application application, UmengParams params, UmengCallBack callBack) {
        this.params = params;
        if (TextUtils.isEmpty(params.umengAppKey)) {
            callBack.onFailure("-1", "missing app key");
            return;
        }
        if (TextUtils.isEmpty(params.pushSecret)) {
            callBack.onFailure("-1", "missing push secret");
            return;
        }
        String token = getOrCreateId(application, KEY_DEVICE_TOKEN);
        Log.i(TAG, "init: appKey=" + params.umengAppKey + " channel=" + params.umengChannel
                + " log=" + params.isSetLog + " deviceToken=" + token);
        callBack.onSuccess(token);
    }

    public void onActivityCreate(Activity activity) {
        Log.i(TAG, "onActivityCreate: " + activity.getClass().getSimpleName());
    }

    public void onActivityResume(Activity activity) {
        Log.i(TAG, "onActivityResume: " + activity.getClass().getSimpleName());
    }

    public void onActivityPause(Activity activity) {
        Log.i(TAG, "onActivityPause: " + activity.getClass().getSimpleName());
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult: requestCode=" + requestCode + " resultCode=" + resultCode);
    }

    public void onEventStatistics(Context context, String eventId) {
        Log.i(TAG, "event: " + eventId);
    }

    public void onCustomEventStatisticsJson(Context context, String eventId, String json) {
        try {
            JSONObject object = new JSONObject(json);
            Log.i(TAG, "custom event: " + eventId + " " + object);
        } catch (JSONException e) {
            Log.e(TAG, "custom event: " + eventId + " json not parsable: " + json);
        }
    }

    public void onCustomEventStatisticsMap(Context context, String eventId, Map<String, Object> map) {
        Log.i(TAG, "custom event: " + eventId + " " + map);
    }

    public void wechatLogin(Activity activity, UmengLoginCallback callback) {
        if (params == null || TextUtils.isEmpty(params.umengWechatAppId)) {
            callback.loginError("missing WeChat app id");
            return;
        }
        Map<String, String> account = new HashMap<>();
        account.put("uid", getOrCreateId(activity, KEY_WECHAT_UID));
        account.put("name", "WeChat user");
        Log.i(TAG, "wechatLogin: " + account);
        callback.LoginSuccess(account);
    }

    public void wechatShareWeb(Activity activity, String title, String description, String imgUrl, String url, UmengShareCallback callback) {
        if (params == null || TextUtils.isEmpty(params.umengWechatAppId)) {
            Log.e(TAG, "wechatShareWeb: missing WeChat app id");
            callback.shareError();
            return;
        }
        if (TextUtils.isEmpty(url)) {
            Log.e(TAG, "wechatShareWeb: missing url");
            callback.shareError();
            return;
        }
        Log.i(TAG, "wechatShareWeb: title=" + title + " description=" + description + " imgUrl=" + imgUrl + " url=" + url);
        callback.shareSuccess();
    }

    private String getOrCreateId(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String id = prefs.getString(key, "");
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(key, id).apply();
        }
        return id;
    }
}
