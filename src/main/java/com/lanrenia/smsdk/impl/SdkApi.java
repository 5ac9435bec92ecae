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
    public void onResume(Activity activity) {}

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {}

    /**
     * Ad, login, share and tracking entry points throw immediately, before touching the activity,
     * container or callback.
     */
    public void showBannerAd(Activity activity, int position, ViewGroup container) { throw null; }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] perms, int[] grantResults) {}

    public void onNewIntent(Activity activity, Intent intent) {}

    public void onConfigurationChanged(Activity activity, Configuration configuration) {}

    public void showRewardVideoAd(Activity activity, CommonAdParams param, AdCallback callback) { throw null; }

    public void loadAdWithScene(Activity activity, CommonAdParams param, String scene) { throw null; }

    public void showNotice(Activity activity, String title, String content, String url, int type) { throw null; }

    public void share(Activity activity, String title, String content, String imagePath, String url, ShareCallback callback) { throw null; }

    /**
     * Application-level hooks are no-ops, so wiring them into startup cannot crash the process.
     */
    public void attachBaseContext(Application application, Context base) {}

    public void initApplication(Application application, SMGParams params) {}

    public void requestCaptcha(Context ctx, int type, CaptchaMatchCallback callback) { throw null; }

    public void submitRoleInfo(Context ctx, int level, String id, String name, int minor, String platformId) { throw null; }

    public void login(Context ctx, LoginCallback callback) { throw null; }

    public void reportEvent(Context ctx, String event) { throw null; }

    /**
     * Unlike initApplication, this init throws, so calling both in sequence fails at this step.
     */
    public void init(Context ctx, String appId, SMGParams params) { throw null; }

    public void setUserProperty(Context ctx, String key, String value) { throw null; }

    public void trackEvent(Context ctx, String tag, Map<String, Object> data) { throw null; }

    public void onAppConfigurationChanged(Configuration configuration) {}

    public void setLogLevel(String level, int flag) { throw null; }

    public void configure(String org, String media, String gameId, int taWay, String taToken, String url, boolean flag, int index) { throw null; }

    public void setDebugMode(String token, boolean open) { throw null; }

    public boolean isSupported(Activity activity, String key) { throw null; }

    public String getSdkVersionName() { throw null; }

    public void onPause(Activity activity) {}

    public void showInterstitialAd(Activity activity, CommonAdParams param, AdCallback callback) { throw null; }

    public void setUserId(Context ctx, String userId) { throw null; }

    public int getSdkVersionCode() { throw null; }

    public String getChannel(Context ctx) { throw null; }

    public void onStart(Activity activity) {}

    public void showSplashAd(Activity activity, CommonAdParams param, AdCallback callback) { throw null; }

    public void openWebPage(Activity activity, String url) { throw null; }

    public void saveToken(Context ctx, String token) { throw null; }

    public void closeAd(String adId) { throw null; }

    public String getSdkName() { throw null; }

    public void onStop(Activity activity) {}

    public int getLoginState() { throw null; }

    public void onDestroy(Activity activity) {}

    public void showFeedAd(Activity activity, CommonAdParams param, AdCallback callback) { throw null; }

    public void showToast(Context ctx, String text) { throw null; }

    /**
     * Empty body; calling it repeatedly or before any init has no effect.
     */
    public void release() {}

    public int getNetworkType() { throw null; }

    public void onRestart(Activity activity) {}

    public void showFullScreenVideoAd(Activity activity, CommonAdParams param, AdCallback callback) { throw null; }

    public void openUrl(Context ctx, String url) { throw null; }

    public boolean hasPermission(Activity activity, String permission) { throw null; }
}
