/*
 * Publishes the application as a static singleton, fills SMGParams from string and integer
 * resources before the SDK's create hook, and forwards application-level termination and
 * configuration events to SMGameAPI. attachBaseContext runs before onCreate and before any
 * activity, so getInstance already returns this object when AppActivity registers itself through
 * setGameActivity.
 */
package org.cocos2dx.javascript;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.lanrenia.smsdk.api.SMGameAPI;
import com.lanrenia.smsdk.api.callback.AdCallback;
import com.lanrenia.smsdk.api.params.CommonAppInitParams;
import com.lanrenia.smsdk.api.params.SMGParams;

/**
 * The game's application: hands the SDK settings (res/values/sdk_config.xml) to SMGameAPI and
 * keeps the running game activity for the JS bridge (Advert).
 */
public class App extends Application {

    /**
     * Set in attachBaseContext, the earliest application callback, and never cleared.
     */
    private static App instance;
    /**
     * Holds whichever AppActivity last called setGameActivity; nothing in this class resets it.
     */
    private AppActivity gameActivity;

    public static App getInstance() {
        return instance;
    }

    public AppActivity getGameActivity() {
        return gameActivity;
    }

    public void setGameActivity(AppActivity activity) {
        gameActivity = activity;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        instance = this;
        // Runs after super so the application's own context is attached before the SDK is handed
        // the base context.
        SMGameAPI.getInstance().attachBaseContext(this, base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SMGParams params = new SMGParams();
        CommonAppInitParams p = params.commonAppInitParams;
        p.umengAppKey = getString(R.string.umeng_app_key);
        p.umengPushSecret = getString(R.string.umeng_push_secret);
        p.wechatAppId = getString(R.string.wechat_app_id);
        p.wechatAppSecret = getString(R.string.wechat_app_secret);
        p.cps_gid = getString(R.string.cps_gid);
        p.cps_tg_key = getString(R.string.cps_tg_key);
        p.cps_default_channel = getString(R.string.cps_default_channel);
        // The one setting not read from resources: the ad network is fixed to AdCallback.TOPON,
        // matching the topon placement fields below.
        p.cps_ad_type = AdCallback.TOPON;
        p.tuiaAppKey = getString(R.string.tuia_app_key);
        p.tuiaAppSecret = getString(R.string.tuia_app_secret);
        p.toponAppId = getString(R.string.topon_app_id);
        p.toponAppKey = getString(R.string.topon_app_key);
        p.toponBannerPlacementId = getString(R.string.topon_banner_placement_id);
        p.toponRewardPlacementId = getString(R.string.topon_reward_placement_id);
        p.toponInterstitialPlacementId = getString(R.string.topon_interstitial_placement_id);
        p.topon_interstitialVideoAdCodeId = getString(R.string.topon_interstitial_video_placement_id);
        p.toponFlowPlacementId = getString(R.string.topon_flow_placement_id);
        // The expected flow ad width and height come from integer resources rather than strings.
        p.toponFlowPlacementExpectWpx = getResources().getInteger(R.integer.topon_flow_width_px);
        p.toponFlowPlacementExpectHpx = getResources().getInteger(R.integer.topon_flow_height_px);
        p.KSAppId = getString(R.string.ks_app_id);
        p.KSAppName = getString(R.string.ks_app_name);
        p.TTAppId = getString(R.string.tt_app_id);
        // Called last so the SDK receives params with every field set above.
        SMGameAPI.getInstance().onApplicationCreate(this, params);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Android calls onTerminate only in emulated processes, so on real devices this forward
        // normally never runs.
        SMGameAPI.getInstance().onTerminate();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwards without an activity; AppActivity forwards its own changes through the overload
        // that also takes the activity.
        SMGameAPI.getInstance().onConfigurationChanged(newConfig);
    }
}
