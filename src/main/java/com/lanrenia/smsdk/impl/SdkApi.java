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

/**
 * Every method either returns normally with no effect or throws at once; no value is stored and no
 * callback is ever invoked, so callers must not wait on any listener passed in.
 */
public class SdkApi {
    /**
     * Value-returning queries, including this one, always throw rather than returning a default,
     * so a caller that needs a result must catch the exception.
     */
    public int getStatusCode() { throw null; }

    public String getDeviceId(Context ctx) { throw null; }

    public String getConfigValue(String key) { throw null; }

    /**
     * Lifecycle forwards are empty bodies, so they can be called from any callback in any order
     * without throwing.
     */
    public void hideWindow(Activity activity) {}

    public void onActivityResult2(Activity activity, int requestCode, int resultCode, Intent data) {}

    /**
     * Ad, login, share and tracking entry points throw immediately, before touching the activity,
     * container or callback.
     */
    public void showBanner(Activity activity, int position, ViewGroup container) { throw null; }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] perms, int[] grantResults) {}

    public void onNewIntent(Activity activity, Intent intent) {}

    public void onConfigChanged(Activity activity, Configuration configuration) {}

    public void preloadAd(Activity activity, CommonAdParams param, AdCallback callback) { throw null; }

    public void showAd(Activity activity, CommonAdParams param, String scene) { throw null; }

    public void shareByType(Activity activity, String title, String content, String url, int type) { throw null; }

    public void share(Activity activity, String title, String content, String imagePath, String url, ShareCallback callback) { throw null; }

    /**
     * Application-level hooks are no-ops, so wiring them into startup cannot crash the process.
     */
    public void initApplication2(Application application, Context base) {}

    public void initWithParams(Application application, SMGParams params) {}

    public void matchCaptcha(Context ctx, int type, CaptchaMatchCallback callback) { throw null; }

    public void reportEvent(Context ctx, int level, String id, String name, int minor, String platformId) { throw null; }

    public void login2(Context ctx, LoginCallback callback) { throw null; }

    public void notifyUser(Context ctx, String event) { throw null; }

    /**
     * Unlike initWithParams, this loginWithParams throws unless a subclass overrides it.
     */
    public void loginWithParams(Context ctx, String appId, SMGParams params) { throw null; }

    public void setProperty(Context ctx, String key, String value) { throw null; }

    public void trackEvent(Context ctx, String tag, Map<String, Object> data) { throw null; }

    public void applyConfiguration(Configuration configuration) {}

    public void setLogLevel(String level, int flag) { throw null; }

    public void configure(String org, String media, String gameId, int taWay, String taToken, String url, boolean flag, int index) { throw null; }

    public void setDebugMode(String token, boolean open) { throw null; }

    public boolean isSupported(Activity activity, String key) { throw null; }

    public String getNickname() { throw null; }

    public void release(Activity activity) {}

    public void showInterstitialAd2(Activity activity, CommonAdParams param, AdCallback callback) { throw null; }

    public void setUser(Context ctx, String userId) { throw null; }

    public int getVersionCode() { throw null; }

    public String getAccessToken(Context ctx) { throw null; }

    public void init2(Activity activity) {}

    public void showSplashAd(Activity activity, CommonAdParams param, AdCallback callback) { throw null; }

    public void openWebPage(Activity activity, String url) { throw null; }

    public void saveToken(Context ctx, String token) { throw null; }

    public void printLog(String adId) { throw null; }

    public String getSdkName() { throw null; }

    public void openPage(Activity activity) {}

    public int getRetryCount() { throw null; }

    public void resetState(Activity activity) {}

    public void loadAd(Activity activity, CommonAdParams param, AdCallback callback) { throw null; }

    public void clearCache(Context ctx, String text) { throw null; }

    /**
     * Empty body; calling it repeatedly or before any init has no effect.
     */
    public void flush() {}

    public int getCount() { throw null; }

    public void showSettings(Activity activity) {}

    public void showRewardAd2(Activity activity, CommonAdParams param, AdCallback callback) { throw null; }

    public void openUrl(Context ctx, String url) { throw null; }

    public boolean isReady(Activity activity, String permission) { throw null; }
}
