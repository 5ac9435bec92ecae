package com.lanrenia.toponcq.api;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrenia.toponcq.api.callback.ToponCallback;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the TopOn ad network: loads only mark placements, full-screen ads play as an
 * immediate run of callbacks, and banner/flow ads show a solid placeholder view with "AD".
 */
public class ToponCNAPI {

    private static final String TAG = "ToponCNAPI";
    private static final int BANNER_COLOR = 0xFFE65100;
    private static final int FLOW_COLOR = 0xFF1565C0;

    public static volatile ToponCNAPI instance;

    private String appId;
    private String appKey;
    private final Set<String> loaded = new HashSet<>();

    public static ToponCNAPI getInstance() {
        if (instance == null) {
            synchronized (ToponCNAPI.class) {
                if (instance == null) {
                    instance = new ToponCNAPI();
                }
            }
        }
        return instance;
    }

    public void onApplication(Application application, String appId, String appKey, boolean isDebug, String channel) {
        this.appId = appId;
        this.appKey = appKey;
        Log.i(TAG, "onApplication: appId=" + appId + " debug=" + isDebug + " channel=" + channel);
    }

    public void loadInterstitialAdVideo(Activity activity, String placementId) {
        markLoaded("interstitial video", placementId);
    }

    public void loadInterstitialAd(Activity activity, String placementId) {
        markLoaded("interstitial", placementId);
    }

    public void loadRewardAd(Activity activity, String placementId) {
        markLoaded("reward", placementId);
    }

    public void loadBannerAd(Activity activity, String placementId) {
        markLoaded("banner", placementId);
    }

    public void loadFlowAd(Activity activity, String placementId, int expectWpx, int expectHpx) {
        markLoaded("flow " + expectWpx + "x" + expectHpx, placementId);
    }

    public void showRewardAd(Activity activity, String codeId, ToponCallback callback) {
        playFullScreen("reward", codeId, callback, true);
    }

    public void showInterstitialAd(Activity activity, String codeId, ToponCallback callback) {
        playFullScreen("interstitial", codeId, callback, false);
    }

    public void showInterstitialAdVideo(Activity activity, String codeId, ToponCallback callback) {
        playFullScreen("interstitial video", codeId, callback, false);
    }

    public void showBannerAd(Activity activity, String codeId, ViewGroup container, int widthPx, int heightPx, ToponCallback callback) {
        showInContainer("banner", BANNER_COLOR, codeId, container, widthPx, heightPx, callback);
    }

    public void showFlowAd(Activity activity, String codeId, ViewGroup container, int widthPx, int heightPx, ToponCallback callback) {
        showInContainer("flow", FLOW_COLOR, codeId, container, widthPx, heightPx, callback);
    }

    public void onResume() {
        Log.i(TAG, "onResume");
    }

    public void onPause() {
        Log.i(TAG, "onPause");
    }

    public void onDestroy() {
        Log.i(TAG, "onDestroy");
    }

    /** A full-screen ad plays at once: loaded, shown, completed (rewarded only), closed. */
    private void playFullScreen(String kind, String codeId, ToponCallback callback, boolean rewarded) {
        if (!canShow(kind, codeId, callback)) {
            return;
        }
        callback.onAdLoadSuccess();
        callback.onAdShow();
        if (rewarded) {
            callback.onAdCompleted();
        }
        callback.onAdClose();
    }

    private void showInContainer(String kind, int color, String codeId, ViewGroup container, int widthPx, int heightPx, ToponCallback callback) {
        if (!canShow(kind, codeId, callback)) {
            return;
        }
        callback.onAdLoadSuccess();
        container.addView(placeholder(container, color, callback), layoutParams(widthPx, heightPx));
        callback.onAdShow();
    }

    private void markLoaded(String kind, String placementId) {
        if (TextUtils.isEmpty(placementId)) {
            Log.i(TAG, "load " + kind + ": no placement id, skipped");
            return;
        }
        loaded.add(placementId);
        Log.i(TAG, "load " + kind + ": " + placementId + " loaded");
    }

    private boolean canShow(String kind, String codeId, ToponCallback callback) {
        if (TextUtils.isEmpty(codeId)) {
            Log.e(TAG, "show " + kind + ": empty code id");
            callback.onError("empty code id", codeId);
            return false;
        }
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            Log.e(TAG, "show " + kind + ": not initialised with app id and key");
            callback.onError("not initialised with app id and key", codeId);
            return false;
        }
        Log.i(TAG, "show " + kind + ": " + codeId + " preloaded=" + loaded.contains(codeId));
        return true;
    }

    private TextView placeholder(ViewGroup container, int color, final ToponCallback callback) {
        TextView view = new TextView(container.getContext());
        view.setText("AD");
        view.setTextColor(Color.WHITE);
        view.setTextSize(18);
        view.setGravity(Gravity.CENTER);
        view.setPadding(16, 16, 16, 16);
        view.setBackgroundColor(color);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onAdClicked();
            }
        });
        return view;
    }

    private ViewGroup.LayoutParams layoutParams(int widthPx, int heightPx) {
        return new ViewGroup.LayoutParams(widthPx, heightPx == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : heightPx);
    }
}
