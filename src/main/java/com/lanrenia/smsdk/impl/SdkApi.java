/*
 * Declares the SDK's operations for a host app in one class: Application and Activity lifecycle
 * hooks, ad display and ad event reporting, login, sharing, payment and level reporting, analytics
 * events, device and locale queries, and opening web pages, other apps or mini-programs. Every
 * lifecycle and configuration hook has an empty body, so calling it does nothing. Every other
 * method, including each one that returns a value, runs `throw null`, which throws
 * NullPointerException. Only a subclass override gives those calls a result.
 */
package com.lanrenia.smsdk.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.ViewGroup;

import com.lanrenia.smsdk.api.callback.AdCallback;
import com.lanrenia.smsdk.api.callback.CaptchaMatchCallback;
import com.lanrenia.smsdk.api.callback.LoginCallback;
import com.lanrenia.smsdk.api.callback.ShareCallback;
import com.lanrenia.smsdk.api.params.CommonAdParams;
import com.lanrenia.smsdk.api.params.SMGParams;

import java.util.Map;

public class SdkApi {
    /**
     * The size getters come in pixel and dp pairs (height and width). Here each throws
     * NullPointerException instead of returning a number.
     */
    public int getDeviceHeightPx() { throw null; }

    public String getChannel(Context ctx) { throw null; }

    /**
     * Takes its query as a JSON string and answers as a String, not a boolean. Here it throws
     * before producing either.
     */
    public String isExistsApps(String json) { throw null; }

    public void onActivityResume(Activity activity) {}

    /**
     * Empty, so activity results forwarded here are dropped. The same holds for permission results
     * and new intents below.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {}

    public void showDobberAd(Activity activity, int id, ViewGroup container) { throw null; }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] perms, int[] grantResults) {}

    public void onNewIntent(Activity activity, Intent intent) {}

    /**
     * There are two onConfigurationChanged overloads, this one with an Activity and a later one
     * without it. Both are no-ops.
     */
    public void onConfigurationChanged(Activity activity, Configuration configuration) {}

    public void showRewardedAd(Activity activity, CommonAdParams param, AdCallback callback) { throw null; }

    public void exit(Activity activity, CommonAdParams param, String appData) { throw null; }

    public void openApplet(Activity activity, String appid, String userName, String path, int miniProgramType) { throw null; }

    public void share(Activity activity, String title, String description, String imgUrl, String url, ShareCallback callback) { throw null; }

    /**
     * Both Application-level hooks, attachBaseContext and onApplicationCreate, are empty, so the
     * SMGParams given at creation are not kept anywhere.
     */
    public void attachBaseContext(Application application, Context base) {}

    public void onApplicationCreate(Application application, SMGParams params) {}

    public void openCaptcha(Context ctx, int drawable, CaptchaMatchCallback callback) { throw null; }

    public void checkUpdate(Context ctx, int appId, String token, String channel, int versionCode, String message) { throw null; }

    public void wechatLogin(Context ctx, LoginCallback callback) { throw null; }

    public void openWebView(Context ctx, String url) { throw null; }

    /**
     * Unlike onApplicationCreate, this upUmengRegisterInfo throws unless a subclass overrides it.
     */
    public void upUmengRegisterInfo(Context ctx, String token, SMGParams params) { throw null; }

    /**
     * The custom event can be sent either as a JSON string or as a map. Both forms throw here.
     */
    public void umengCustomEventJson(Context ctx, String eventName, String json) { throw null; }

    public void umengCustomEventMap(Context ctx, String eventName, Map<String, Object> params) { throw null; }

    public void onConfigurationChanged(Configuration configuration) {}

    public void upgrade(String uid, int level) { throw null; }

    /**
     * Payment reporting takes eight values, including a success flag and a pay type, and throws
     * without using any of them.
     */
    public void pay(String tranId, String tranMark, String coinAmount, int coinNumber, String curType, String goodsId, boolean result, int payType) { throw null; }

    public void register(String uid, boolean debug) { throw null; }

    /**
     * Declared to return a boolean but throws first, so callers get an exception rather than
     * false. setClipboardData behaves the same way.
     */
    public boolean openAppIfExist(Activity activity, String packageName) { throw null; }

    public String getSystemLanguage() { throw null; }

    public void onActivityPause(Activity activity) {}

    public void showInterstitial(Activity activity, CommonAdParams param, AdCallback callback) { throw null; }

    public void adClick(Context ctx, String adId) { throw null; }

    public int getDeviceHeightDp() { throw null; }

    public String getDeviceId(Context ctx) { throw null; }

    public void onActivityCreate(Activity activity) {}

    public void showInformationFlowAd(Activity activity, CommonAdParams param, AdCallback callback) { throw null; }

    public void openWebPage(Activity activity, String url) { throw null; }

    public void adClickSuccess(Context ctx, String adId) { throw null; }

    public void login(String userId) { throw null; }

    public String getSystemCountry() { throw null; }

    public void onActivityStop(Activity activity) {}

    public int getDeviceWidthDp() { throw null; }

    public void onActivityDestroy(Activity activity) {}

    public void showBanner(Activity activity, CommonAdParams param, AdCallback callback) { throw null; }

    public void adShow(Context ctx, String adId) { throw null; }

    /**
     * Unlike the other lifecycle hooks, this one takes no Activity or Application and does
     * nothing.
     */
    public void onTerminate() {}

    public int getDeviceWidthPx() { throw null; }

    public void onRestart(Activity activity) {}

    public void showFullScreenVideoAd(Activity activity, CommonAdParams param, AdCallback callback) { throw null; }

    public void umengEvent(Context ctx, String eventId) { throw null; }

    public boolean setClipboardData(Activity activity, String text) { throw null; }
}
