/*
 * Hosts the game, registers itself with App, covers the game view with a splash image until the
 * script removes it, and forwards each lifecycle, result, permission and configuration event to
 * SMGameAPI after the framework's own handling. Ads are requested by type number; banner, flow and
 * dobber ads get a FrameLayout kept per id in adContainers and reused across shows, while the
 * other types need none. One shared AdCallback turns every SDK ad event into a script event
 * through emit, which hops to the GL thread.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.lanrenia.smsdk.api.SMGameAPI;
import com.lanrenia.smsdk.api.callback.AdCallback;
import com.lanrenia.smsdk.api.params.CommonAdParams;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * The game activity: forwards its life to SMGameAPI and shows the ads that the game asks for
 * through Advert. Ad events reach the game as cc.game.emit('<callback name>','<adType>'); onError
 * adds its message and slot id.
 */
public class AppActivity extends Cocos2dxActivity {

    private static final String TAG = "AppActivity";

    /**
     * Added above the game view in onCreate and detached by closeBg; nothing adds it back.
     */
    private ImageView bgView;
    // Ad containers by the id that closeAd receives: 3 banner, 5 flow ad, a dobber ad's type
    private final SparseArray<FrameLayout> adContainers = new SparseArray<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the SDK hook so App.getGameActivity already returns this activity
        // during onActivityCreate.
        App.getInstance().setGameActivity(this);
        // Covers the game view until the game calls closeBg
        bgView = new ImageView(this);
        bgView.setImageResource(R.drawable.game_bg);
        bgView.setScaleType(ImageView.ScaleType.FIT_XY);
        // addContentView stacks the image over the content that super.onCreate set, which is what
        // hides the game.
        addContentView(bgView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        SMGameAPI.getInstance().onActivityCreate(this);
    }

    public int getAppHeight() {
        // Height in pixels of the app's usable screen area, from the blankj ScreenUtils library.
        return ScreenUtils.getAppScreenHeight();
    }

    // Advert calls these two from the JS engine's thread: their view work runs on the UI thread
    public void closeBg() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((ViewGroup) bgView.getParent()).removeView(bgView);
            }
        });
    }

    public void showToast(final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AppActivity.this, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Built fresh on each call from the same placement strings App hands over at startup, so a
     * show can set a container on its own params without touching other calls.
     */
    public CommonAdParams adParams() {
        CommonAdParams params = new CommonAdParams();
        params.topon_rewardAdCodeId = getString(R.string.topon_reward_placement_id);
        params.topon_interstitialAdCodeId = getString(R.string.topon_interstitial_placement_id);
        params.topon_interstitialVideoAdCodeId = getString(R.string.topon_interstitial_video_placement_id);
        params.topon_bannerCodeId = getString(R.string.topon_banner_placement_id);
        params.topon_flowAdCodeId = getString(R.string.topon_flow_placement_id);
        return params;
    }

    /**
     * Type numbers: 1 rewarded, 2 interstitial, 3 banner, 4 full-screen video, 5 flow ad; any
     * other number is only logged. Only 3 and 5 use a container, keyed by that same number so
     * closeAd(3) and closeAd(5) find it.
     */
    public void showAd(int type) {
        CommonAdParams params = adParams();
        switch (type) {
            case 1:
                SMGameAPI.getInstance().showRewardedAd(this, params, adCallback);
                break;
            case 2:
                SMGameAPI.getInstance().showInterstitial(this, params, adCallback);
                break;
            case 3:
                // The banner spans the full width at the bottom of the screen and takes the height
                // its content needs.
                FrameLayout.LayoutParams bottom = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
                params.bannerContainer = adContainer(type, bottom);
                SMGameAPI.getInstance().showBanner(this, params, adCallback);
                break;
            case 4:
                SMGameAPI.getInstance().showFullScreenVideoAd(this, params, adCallback);
                break;
            case 5:
                // The flow ad is centred and sized by its content.
                FrameLayout.LayoutParams center = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
                params.flowAdContainer = adContainer(type, center);
                SMGameAPI.getInstance().showInformationFlowAd(this, params, adCallback);
                break;
            default:
                Log.e(TAG, "showAd: no ad of type " + type);
        }
    }

    /**
     * Places the container through its top and left margins at (x, y) with a fixed width and
     * height, all in pixels. It is keyed by type, the same key space showAd uses, so a dobber of
     * type 3 or 5 takes over that ad's container.
     */
    public void showDobberAd(int type, int x, int y, int width, int height) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height);
        lp.setMargins(x, y, 0, 0);
        SMGameAPI.getInstance().showDobberAd(this, type, adContainer(type, lp));
    }

    /**
     * Empties and hides the container but keeps it in adContainers, so the next show of that id
     * reuses it; an id never shown is only logged.
     */
    public void closeAd(int id) {
        FrameLayout container = adContainers.get(id);
        if (container == null) {
            Log.e(TAG, "closeAd: no ad shown for " + id);
            return;
        }
        container.removeAllViews();
        container.setVisibility(View.GONE);
    }

    /**
     * The container kept for that id, created over the game view on first use, emptied and placed
     * by lp.
     */
    private FrameLayout adContainer(int id, FrameLayout.LayoutParams lp) {
        FrameLayout container = adContainers.get(id);
        if (container == null) {
            container = new FrameLayout(this);
            adContainers.put(id, container);
            // addContentView puts a new container above everything added before it, bgView
            // included, so later containers stack on top.
            addContentView(container, lp);
        } else {
            container.removeAllViews();
            // A reused container takes the new lp, so a dobber can move or resize between shows.
            container.setLayoutParams(lp);
        }
        // Undoes the GONE that closeAd may have set.
        container.setVisibility(View.VISIBLE);
        return container;
    }

    /**
     * adChannel is dropped by every handler; only adType reaches the script, plus the message and
     * slot id for onError.
     */
    private final AdCallback adCallback = new AdCallback() {
        @Override
        public void onAdLoadSuccess(String adChannel, String adType) {
            emit("onAdLoadSuccess", adType);
        }

        @Override
        public void onAdShow(String adChannel, String adType) {
            emit("onAdShow", adType);
        }

        @Override
        public void onError(String adChannel, String adType, String errMsg, String adposid) {
            emit("onError", adType, errMsg, adposid);
        }

        @Override
        public void onAdClicked(String adChannel, String adType) {
            emit("onAdClicked", adType);
        }

        @Override
        public void onAdClose(String adChannel, String adType) {
            emit("onAdClose", adType);
        }

        @Override
        public void onAdCompleted(String adChannel, String adType) {
            emit("onAdCompleted", adType);
        }

        @Override
        public void onAdShowFailed(String adChannel, String adType) {
            emit("onAdShowFailed", adType);
        }

        @Override
        public void onAdSkippedVideo(String adChannel, String adType) {
            emit("onAdSkippedVideo", adType);
        }
    };

    /**
     * Sends cc.game.emit('event','arg',...) to the game on the GL thread, each argument escaped
     * for a JS single-quoted string as Advert does.
     */
    private void emit(final String event, final String... args) {
        // The script is evaluated on the GL thread where the JS engine runs, so callbacks from any
        // thread are queued there.
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                StringBuilder js = new StringBuilder("cc.game.emit('").append(event).append("'");
                for (String arg : args) {
                    // String.valueOf turns a null argument into the text null. Backslashes are
                    // doubled before quotes are escaped, so the backslash added for a quote is not
                    // doubled again: it's becomes 'it\'s'.
                    js.append(",'").append(String.valueOf(arg).replace("\\", "\\\\").replace("'", "\\'")).append("'");
                }
                // For onError with adType 3, message bad and slot p1 the script is
                // cc.game.emit('onError','3','bad','p1');
                Cocos2dxJavascriptJavaBridge.evalString(js.append(");").toString());
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back never finishes the activity here; the SDK's exit flow gets fresh ad params and the
        // AppsInfo string from SPUtils' default store, or "" when none is saved.
        SMGameAPI.getInstance().exit(this, adParams(), SPUtils.getInstance().getString("AppsInfo", ""));
    }

    @Override
    protected void onResume() {
        super.onResume();
        SMGameAPI.getInstance().onActivityResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SMGameAPI.getInstance().onActivityPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        SMGameAPI.getInstance().onActivityStop(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SMGameAPI.getInstance().onRestart(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SMGameAPI.getInstance().onActivityDestroy(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SMGameAPI.getInstance().onNewIntent(this, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SMGameAPI.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SMGameAPI.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Uses the overload that takes the activity, separate from the application-level forward
        // in App, so the SDK hears from both.
        SMGameAPI.getInstance().onConfigurationChanged(this, newConfig);
    }
}
