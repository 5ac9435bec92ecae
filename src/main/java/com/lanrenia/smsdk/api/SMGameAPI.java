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
 * Facade whose public names do not match the SdkApi calls they forward to, so check the target
 * call rather than the method name before relying on one.
 */
public class SMGameAPI {
    /**
     * Volatile so the double-checked lock below never hands out a half-built instance.
     */
    volatile static public SMGameAPI INSTANCE;
    public SdkApi sdk;


    static public SMGameAPI getInstance() {
        if (INSTANCE == null) {
            synchronized (SMGameAPI.class) {
                // Second check under the lock so two racing threads still create only one
                // instance.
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

    public String isExistsApps(String apps) {
        return sdk.getConfigValue(apps);
    }

    public void adClick(Context context, String name) {
        sdk.setUser(context, name);
    }

    public void adClickSuccess(Context context, String name) {
        sdk.saveToken(context, name);
    }

    public void adShow(Context context, String name) {
        sdk.clearCache(context, name);
    }

    public String getSystemCountry() {
        return sdk.getSdkName();
    }

    /**
     * Forwards to getStatusCode, not a screen measurement.
     */
    public int getDeviceHeightPx() {
        return sdk.getStatusCode();
    }

    /**
     * Forwards to getVersionCode.
     */
    public int getDeviceHeightDp() {
        return sdk.getVersionCode();
    }

    /**
     * Forwards to getRetryCount.
     */
    public int getDeviceWidthDp() {
        return sdk.getRetryCount();
    }

    /**
     * Forwards to getCount.
     */
    public int getDeviceWidthPx() {
        return sdk.getCount();
    }

    /**
     * The channel comes from getDeviceId, while getDeviceId below reads getAccessToken.
     */
    public String getChannel(Context context) {
        return sdk.getDeviceId(context);
    }

    public String getSystemLanguage() {
        return sdk.getNickname();
    }

    /**
     * Empty body: the view is ignored and nothing is simulated.
     */
    public void setSimulateClick(View view) {


    }

    public void openWebView(Context context, String url) {
        sdk.notifyUser(context, url);
    }

    public void umengCustomEventMap(Context context, String name, Map<String, Object> params) {
        sdk.trackEvent(context, name, params);
    }

    public void umengCustomEventJson(Context context, String info, String op) {
        sdk.setProperty(context, info, op);
    }

    public void openCaptcha(Context context, int timeout, CaptchaMatchCallback callback) {
        sdk.matchCaptcha(context, timeout, callback);
    }

    /**
     * Payment arguments go to configure in the same order, fee as a plain int with currency passed
     * separately.
     */
    public void pay(String productId, String productName, String cpOrderId, int fee, String currency, String userId, boolean isSandbox, int type) {
        sdk.configure(productId, productName, cpOrderId, fee, currency, userId, isSandbox, type);
    }

    public void wechatLogin(Context context, LoginCallback callback) {
        sdk.login2(context, callback);
    }

    public void upgrade(String urlType, int versionCode) {
        sdk.setLogLevel(urlType, versionCode);
    }

    public void checkUpdate(Context context, int appId, String token, String channel, int versionCode, String message) {
        sdk.reportEvent(context, appId, token, channel, versionCode, message);
    }

    /**
     * Both values go to setDebugMode.
     */
    public void register(String url, boolean state) {
        sdk.setDebugMode(url, state);
    }

    public void wechatShareWithUmeng(Activity activity, String url, String title, String summary, String imageUrl, ShareCallback callback) {
        sdk.share(activity, title, summary, imageUrl, url, callback);
    }


    public String getDeviceId(Context context) {
        return sdk.getAccessToken(context);
    }

    /**
     * The returned flag is whatever isReady reports for the activity and string.
     */
    public boolean setClipboardData(final Activity context, final String apps) {
        return sdk.isReady(context, apps);
    }

    public boolean openAppIfExist(Activity activity, String url) {
        return sdk.isSupported(activity, url);
    }

    public void openApplet(Activity activity,String userName,String path,String title,int miniProgramType) {
        sdk.shareByType(activity, userName, path, title, miniProgramType);
    }


    public void umengEvent(Context context, String codeId) {
        sdk.openUrl(context, codeId);
    }

    public void upUmengRegisterInfo(Context context, String info, SMGParams params) {
        sdk.loginWithParams(context, info, params);
    }

    /**
     * This overload carries an Activity; the single-argument one below calls applyConfiguration
     * instead.
     */
    public void onConfigurationChanged(Activity activityMain, Configuration winId2) {
        sdk.onConfigChanged(activityMain, winId2);
    }

    /**
     * Despite the name, forwards to showAd with the given params and url.
     */
    public void exit(Activity activity, CommonAdParams params, String url) {
        sdk.showAd(activity, params,url);
    }

    public void showBanner(Activity activity, CommonAdParams params, AdCallback callback) {
        sdk.loadAd(activity, params, callback);
    }

    /**
     * The number and container go to showBanner, while showBanner above goes to loadAd.
     */
    public void showDobberAd(Activity activity, int number, ViewGroup vg) {
        sdk.showBanner(activity, number, vg);
    }

    public void showInterstitial(Activity activity, CommonAdParams params, AdCallback callback) {
        sdk.showInterstitialAd2(activity, params, callback);
    }

    public void attachBaseContext(Application application, Context context) {
        sdk.initApplication2(application, context);
    }

    public void onApplicationCreate(Application application, SMGParams params) {
        sdk.initWithParams(application, params);
    }

    /**
     * The method string is only handed to printLog.
     */
    public void login(String method) {
        sdk.printLog(method);
    }

    public void showFullScreenVideoAd(Activity activity, CommonAdParams params, AdCallback callback) {
        sdk.showRewardAd2(activity, params, callback);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        sdk.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    public void onNewIntent(Activity activity, Intent intent) {
        sdk.onNewIntent(activity, intent);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        sdk.onActivityResult2(activity, requestCode, resultCode, data);
    }

    /**
     * Lifecycle hooks map to unrelated-looking names: stop to openPage, pause to release, resume
     * to hideWindow, restart to showSettings, create to init2, destroy to resetState.
     */
    public void onActivityStop(Activity activity) {
        sdk.openPage(activity);
    }

    public void onActivityPause(Activity activity) {
        sdk.release(activity);
    }

    public void onTerminate() {
        sdk.flush();
    }

    public void onActivityResume(Activity activity) {
        sdk.hideWindow(activity);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        sdk.applyConfiguration(newConfig);
    }

    public void onRestart(Activity activity) {
        sdk.showSettings(activity);
    }

    /**
     * Routed to showSplashAd.
     */
    public void showInformationFlowAd(Activity activity, CommonAdParams params, AdCallback callback) {
        sdk.showSplashAd(activity, params, callback);
    }

    /**
     * Routed to preloadAd, whereas showFullScreenVideoAd uses showRewardAd2.
     */
    public void showRewardedAd(Activity activity, CommonAdParams params, AdCallback callback) {
        sdk.preloadAd(activity, params, callback);
    }

    public void openUrlInAppBrowser(Activity activity, String url) {
        sdk.openWebPage(activity,url);
    }

    public void onActivityCreate(Activity activity) {
        sdk.init2(activity);
    }

    public void onActivityDestroy(Activity activity) {
        sdk.resetState(activity);
    }
}
