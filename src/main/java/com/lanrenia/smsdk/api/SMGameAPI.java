/*
 * Single entry point that hands each call to one SdkApi object, a ToponChannel created together
 * with the singleton. Most methods pass their arguments straight to the SdkApi method of the same
 * name, but wechatShareWithUmeng routes to share and openUrlInAppBrowser routes to openWebPage.
 * The sdk field is the only state, so callers must go through getInstance. An SMGameAPI built with
 * the implicit public constructor leaves sdk null, and every forwarding method then throws a
 * NullPointerException. The lifecycle-named methods carry the host's callback arguments through
 * unchanged.
 */
package com.lanrenia.smsdk.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

import com.lanrenia.smsdk.api.callback.AdCallback;
import com.lanrenia.smsdk.api.callback.CaptchaMatchCallback;
import com.lanrenia.smsdk.api.callback.LoginCallback;
import com.lanrenia.smsdk.api.callback.ShareCallback;
import com.lanrenia.smsdk.api.params.CommonAdParams;
import com.lanrenia.smsdk.api.params.SMGParams;
import com.lanrenia.smsdk.channel.ToponChannel;
import com.lanrenia.smsdk.impl.SdkApi;

import java.util.Map;

/**
 * Facade that forwards each call to the SdkApi method of the same name.
 */
public class SMGameAPI {
    /**
     * volatile makes the write in getInstance publish the fully built object, which is what lets
     * the unlocked first null check in double-checked locking work.
     */
    volatile static public SMGameAPI INSTANCE;
    /**
     * Public and not final, so outside code can replace the SdkApi after getInstance has set it;
     * every method below reads the field afresh on each call.
     */
    public SdkApi sdk;


    /**
     * Creates the singleton on the first call, and later calls return it without locking. The
     * second check inside the lock stops two threads that both saw null from each building an
     * instance.
     */
    static public SMGameAPI getInstance() {
        if (INSTANCE == null) {
            synchronized (SMGameAPI.class) {
                if (INSTANCE == null) {
                    SMGameAPI api = new SMGameAPI();
                    // sdk is set before INSTANCE is published, so no thread sees a null sdk.
                    api.sdk = new ToponChannel();
                    INSTANCE = api;
                }
            }
        }
        return INSTANCE;
    }

    /**
     * The string from sdk.isExistsApps is returned unchanged; its format is set by the SdkApi
     * implementation.
     */
    public String isExistsApps(String apps) {
        return sdk.isExistsApps(apps);
    }

    public void adClick(Context context, String adId) {
        sdk.adClick(context, adId);
    }

    public void adClickSuccess(Context context, String adId) {
        sdk.adClickSuccess(context, adId);
    }

    public void adShow(Context context, String adId) {
        sdk.adShow(context, adId);
    }

    public String getSystemCountry() {
        return sdk.getSystemCountry();
    }

    /**
     * Pixel and dp values come from separate SdkApi calls; no conversion happens in this class.
     */
    public int getDeviceHeightPx() {
        return sdk.getDeviceHeightPx();
    }

    public int getDeviceHeightDp() {
        return sdk.getDeviceHeightDp();
    }

    public int getDeviceWidthDp() {
        return sdk.getDeviceWidthDp();
    }

    public int getDeviceWidthPx() {
        return sdk.getDeviceWidthPx();
    }

    public String getChannel(Context context) {
        return sdk.getChannel(context);
    }

    public String getSystemLanguage() {
        return sdk.getSystemLanguage();
    }

    public void setSimulateClick(View view) {


    }

    public void openWebView(Context context, String url) {
        sdk.openWebView(context, url);
    }

    /**
     * Takes the event attributes as a Map, while umengCustomEventJson below takes the event data
     * as a single JSON string.
     */
    public void umengCustomEventMap(Context context, String name, Map<String, Object> params) {
        sdk.umengCustomEventMap(context, name, params);
    }

    public void umengCustomEventJson(Context context, String eventName, String json) {
        sdk.umengCustomEventJson(context, eventName, json);
    }

    public void openCaptcha(Context context, int drawable, CaptchaMatchCallback callback) {
        sdk.openCaptcha(context, drawable, callback);
    }

    /**
     * Payment arguments go to pay in the same order, fee as a plain int with currency passed
     * separately.
     */
    public void pay(String productId, String productName, String cpOrderId, int fee, String currency, String userId, boolean isSandbox, int type) {
        sdk.pay(productId, productName, cpOrderId, fee, currency, userId, isSandbox, type);
    }

    public void wechatLogin(Context context, LoginCallback callback) {
        sdk.wechatLogin(context, callback);
    }

    public void upgrade(String uid, int level) {
        sdk.upgrade(uid, level);
    }

    public void checkUpdate(Context context, int appId, String token, String channel, int versionCode, String message) {
        sdk.checkUpdate(context, appId, token, channel, versionCode, message);
    }

    public void register(String uid, boolean debug) {
        sdk.register(uid, debug);
    }

    /**
     * Forwards to share and reorders the arguments, moving url from second place to after
     * imageUrl, so share receives activity, title, summary, imageUrl, url, callback.
     */
    public void wechatShareWithUmeng(Activity activity, String url, String title, String summary, String imageUrl, ShareCallback callback) {
        sdk.share(activity, title, summary, imageUrl, url, callback);
    }


    public String getDeviceId(Context context) {
        return sdk.getDeviceId(context);
    }

    /**
     * The returned flag is whatever the SDK's setClipboardData reports for the activity and string.
     */
    public boolean setClipboardData(final Activity activity, final String text) {
        return sdk.setClipboardData(activity, text);
    }

    /**
     * The boolean from sdk.openAppIfExist is returned unchanged.
     */
    public boolean openAppIfExist(Activity activity, String url) {
        return sdk.openAppIfExist(activity, url);
    }

    /**
     * miniProgramType is passed as given; no range check happens here.
     */
    public void openApplet(Activity activity,String appid,String userName,String path,int miniProgramType) {
        sdk.openApplet(activity, appid, userName, path, miniProgramType);
    }


    public void umengEvent(Context context, String eventId) {
        sdk.umengEvent(context, eventId);
    }

    public void upUmengRegisterInfo(Context context, String token, SMGParams params) {
        sdk.upUmengRegisterInfo(context, token, params);
    }

    /**
     * This overload carries an Activity; the single-argument one below carries only the
     * configuration.
     */
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        sdk.onConfigurationChanged(activity, newConfig);
    }

    /**
     * Shows the exit dialog with the given params and app list JSON.
     */
    public void exit(Activity activity, CommonAdParams params, String appData) {
        sdk.exit(activity, params,appData);
    }

    public void showBanner(Activity activity, CommonAdParams params, AdCallback callback) {
        sdk.showBanner(activity, params, callback);
    }

    /**
     * Unlike the other show methods, this one takes a count and a container ViewGroup instead of
     * CommonAdParams and an AdCallback.
     */
    public void showDobberAd(Activity activity, int number, ViewGroup vg) {
        sdk.showDobberAd(activity, number, vg);
    }

    public void showInterstitial(Activity activity, CommonAdParams params, AdCallback callback) {
        sdk.showInterstitial(activity, params, callback);
    }

    public void attachBaseContext(Application application, Context context) {
        sdk.attachBaseContext(application, context);
    }

    public void onApplicationCreate(Application application, SMGParams params) {
        sdk.onApplicationCreate(application, params);
    }

    public void login(String userId) {
        sdk.login(userId);
    }

    public void showFullScreenVideoAd(Activity activity, CommonAdParams params, AdCallback callback) {
        sdk.showFullScreenVideoAd(activity, params, callback);
    }

    /**
     * The arrays are passed by reference, so the SdkApi sees the same permissions and grantResults
     * objects the caller received.
     */
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        sdk.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    public void onNewIntent(Activity activity, Intent intent) {
        sdk.onNewIntent(activity, intent);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        sdk.onActivityResult(activity, requestCode, resultCode, data);
    }

    public void onActivityStop(Activity activity) {
        sdk.onActivityStop(activity);
    }

    public void onActivityPause(Activity activity) {
        sdk.onActivityPause(activity);
    }

    public void onTerminate() {
        sdk.onTerminate();
    }

    public void onActivityResume(Activity activity) {
        sdk.onActivityResume(activity);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        sdk.onConfigurationChanged(newConfig);
    }

    public void onRestart(Activity activity) {
        sdk.onRestart(activity);
    }

    public void showInformationFlowAd(Activity activity, CommonAdParams params, AdCallback callback) {
        sdk.showInformationFlowAd(activity, params, callback);
    }

    public void showRewardedAd(Activity activity, CommonAdParams params, AdCallback callback) {
        sdk.showRewardedAd(activity, params, callback);
    }

    /**
     * Forwards to sdk.openWebPage with the activity and url unchanged.
     */
    public void openUrlInAppBrowser(Activity activity, String url) {
        sdk.openWebPage(activity,url);
    }

    public void onActivityCreate(Activity activity) {
        sdk.onActivityCreate(activity);
    }

    public void onActivityDestroy(Activity activity) {
        sdk.onActivityDestroy(activity);
    }
}
