/*
 * Connects the game SDK's lifecycle hooks and ad requests to the topon ad SDK through the
 * ToponCNAPI singleton. onApplicationCreate initializes that SDK with app-level ids from
 * CommonAppInitParams, and onActivityCreate preloads each ad type using placement ids from the
 * SMGParams held in memory. Each show method passes per-call ids, containers and sizes from
 * CommonAdParams. It wraps the caller's AdCallback in a ToponCallback that relabels every event
 * with the channel TOPON and the ad type being shown. Resume, pause and destroy are forwarded
 * after the base class has run.
 */
package com.lanrenia.smsdk.channel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.CacheMemoryUtils;
import com.lanrenia.smsdk.api.callback.AdCallback;
import com.lanrenia.smsdk.api.params.CommonAdParams;
import com.lanrenia.smsdk.api.params.SMGParams;
import com.lanrenia.smsdk.impl.GameSdkImpl;
import com.lanrenia.smsdk.update.UpdateManager;
import com.lanrenia.smsdk.utils.ChannelUtils;
import com.lanrenia.toponcq.api.ToponCNAPI;
import com.lanrenia.toponcq.api.callback.ToponCallback;

/**
 * Every lifecycle override calls the GameSdkImpl method first and only then forwards to
 * ToponCNAPI, so base behaviour runs before the topon SDK sees the event.
 */
public class ToponChannel extends GameSdkImpl {

    @Override
    public void onApplicationCreate(Application application, final SMGParams params) {
        super.onApplicationCreate(application, params);
        // Initializes the topon SDK with the app id, key, debug flag and the channel read from the
        // application; the loads in onActivityCreate and every show call go through this same
        // ToponCNAPI singleton.
        ToponCNAPI.getInstance().onApplication(application, params.commonAppInitParams.toponAppId, params.commonAppInitParams.toponAppKey, params.commonAppInitParams.toponIsDebug, ChannelUtils.getChannel(application));
    }

    @Override
    public void onActivityStop(Activity activity) {
        // Adds nothing to the base behaviour; the topon SDK is not told about stops.
        super.onActivityStop(activity);
    }


    @Override
    public void onActivityDestroy(Activity activity) {
        super.onActivityDestroy(activity);
        // The SDK's onDestroy takes no activity, so destroying any activity signals the whole
        // singleton.
        ToponCNAPI.getInstance().onDestroy();
    }


    @Override
    public void onActivityResume(Activity activity) {
        super.onActivityResume(activity);
        // Forwards to the topon SDK's onResume after the base onActivityResume has run.
        ToponCNAPI.getInstance().onResume();
    }


    @Override
    public void onActivityPause(Activity activity) {
        super.onActivityPause(activity);
        // Forwards to the topon SDK's onPause after the base onActivityPause has run.
        ToponCNAPI.getInstance().onPause();
    }

    @Override
    public void showRewardedAd(final Activity activity, final CommonAdParams params, final AdCallback callback) {
        // The ad shown is named by CommonAdParams.topon_rewardAdCodeId, while onActivityCreate
        // preloaded toponRewardPlacementId from the init params. Each ToponCallback event maps to
        // the AdCallback event of the same name, tagged with TOPON and REWARDAD. No skip event is
        // overridden, so onAdSkippedVideo is not called from here. The callback is invoked from
        // inside the anonymous class, so it must not be null.
        ToponCNAPI.getInstance().showRewardAd(activity, params.topon_rewardAdCodeId, new ToponCallback() {
            @Override
            public void onAdLoadSuccess() {
                callback.onAdLoadSuccess(AdCallback.TOPON, AdCallback.REWARDAD);
            }

            @Override
            public void onAdShow() {
                callback.onAdShow(AdCallback.TOPON, AdCallback.REWARDAD);
            }

            @Override
            public void onError(String message, String adposid) {
                callback.onError(AdCallback.TOPON, AdCallback.REWARDAD, message, adposid);
            }

            @Override
            public void onAdClicked() {
                callback.onAdClicked(AdCallback.TOPON, AdCallback.REWARDAD);
            }

            @Override
            public void onAdClose() {
                callback.onAdClose(AdCallback.TOPON, AdCallback.REWARDAD);
            }

            @Override
            public void onAdCompleted() {
                callback.onAdCompleted(AdCallback.TOPON, AdCallback.REWARDAD);
            }

            @Override
            public void onAdShowFailed() {
                callback.onAdShowFailed(AdCallback.TOPON, AdCallback.REWARDAD);
            }
        });
    }

    @Override
    public void showFullScreenVideoAd(Activity activity, CommonAdParams params, AdCallback callback) {
        // Full screen video is not offered on this channel: the caller's onError fires at once
        // with a message saying there is no ad of this type and an empty adposid, and no load or
        // show event follows.
        callback.onError(AdCallback.TOPON, AdCallback.FULLVIDEO, "暂无该类型的广告", "");

    }

    @Override
    public void showInterstitial(Activity activity, final CommonAdParams params, final AdCallback callback) {
        // isInterstitialVideo defaults to false, so the plain interstitial with
        // topon_interstitialAdCodeId is shown unless the caller sets it. Both branches report the
        // ad type INTERSTITIAL, so a listener cannot tell the video and plain forms apart.
        if (params.isInterstitialVideo){
            ToponCNAPI.getInstance().showInterstitialAdVideo(activity, params.topon_interstitialVideoAdCodeId, new ToponCallback() {
                @Override
                public void onAdLoadSuccess() {
                    callback.onAdLoadSuccess(AdCallback.TOPON, AdCallback.INTERSTITIAL);
                }

                @Override
                public void onAdShow() {
                    callback.onAdShow(AdCallback.TOPON, AdCallback.INTERSTITIAL);
                }

                @Override
                public void onError(String message, String adposid) {
                    callback.onError(AdCallback.TOPON, AdCallback.INTERSTITIAL, message, adposid);
                }

                @Override
                public void onAdClicked() {
                    callback.onAdClicked(AdCallback.TOPON, AdCallback.INTERSTITIAL);
                }

                @Override
                public void onAdClose() {
                    callback.onAdClose(AdCallback.TOPON, AdCallback.INTERSTITIAL);
                }

                @Override
                public void onAdCompleted() {
                    callback.onAdCompleted(AdCallback.TOPON, AdCallback.INTERSTITIAL);
                }

                @Override
                public void onAdShowFailed() {
                    callback.onAdShowFailed(AdCallback.TOPON, AdCallback.INTERSTITIAL);
                }
            });
        }else {
            ToponCNAPI.getInstance().showInterstitialAd(activity, params.topon_interstitialAdCodeId, new ToponCallback() {
                @Override
                public void onAdLoadSuccess() {
                    callback.onAdLoadSuccess(AdCallback.TOPON, AdCallback.INTERSTITIAL);
                }

                @Override
                public void onAdShow() {
                    callback.onAdShow(AdCallback.TOPON, AdCallback.INTERSTITIAL);
                }

                @Override
                public void onError(String message, String adposid) {
                    callback.onError(AdCallback.TOPON, AdCallback.INTERSTITIAL, message, adposid);
                }

                @Override
                public void onAdClicked() {
                    callback.onAdClicked(AdCallback.TOPON, AdCallback.INTERSTITIAL);
                }

                @Override
                public void onAdClose() {
                    callback.onAdClose(AdCallback.TOPON, AdCallback.INTERSTITIAL);
                }

                @Override
                public void onAdCompleted() {
                    callback.onAdCompleted(AdCallback.TOPON, AdCallback.INTERSTITIAL);
                }

                @Override
                public void onAdShowFailed() {
                    callback.onAdShowFailed(AdCallback.TOPON, AdCallback.INTERSTITIAL);
                }
            });
        }
    }

    @Override
    public void showInformationFlowAd(Activity activity, CommonAdParams params, final AdCallback callback) {
        // The flow ad goes into params.flowAdContainer at flowAdWPx by flowAdHPx, which default to
        // 80% of the screen width and a height of 0, and its events are reported as FLOWAD.
        ToponCNAPI.getInstance().showFlowAd(activity, params.topon_flowAdCodeId, params.flowAdContainer, params.flowAdWPx, params.flowAdHPx, new ToponCallback() {
            @Override
            public void onAdLoadSuccess() {
                callback.onAdLoadSuccess(AdCallback.TOPON, AdCallback.FLOWAD);
            }

            @Override
            public void onAdShow() {
                callback.onAdShow(AdCallback.TOPON, AdCallback.FLOWAD);
            }

            @Override
            public void onError(String message, String adposid) {
                callback.onError(AdCallback.TOPON, AdCallback.FLOWAD, message, adposid);
            }

            @Override
            public void onAdClicked() {
                callback.onAdClicked(AdCallback.TOPON, AdCallback.FLOWAD);
            }

            @Override
            public void onAdClose() {
                callback.onAdClose(AdCallback.TOPON, AdCallback.FLOWAD);
            }

            @Override
            public void onAdCompleted() {
                callback.onAdCompleted(AdCallback.TOPON, AdCallback.FLOWAD);
            }

            @Override
            public void onAdShowFailed() {
                callback.onAdShowFailed(AdCallback.TOPON, AdCallback.FLOWAD);
            }
        });
    }

    @Override
    public void onActivityCreate(Activity activity) {
        super.onActivityCreate(activity);

        // Reads the SMGParams stored in the in-memory cache under the key SMG_PARAMS. It must be
        // stored there before an activity is created: a missing entry leaves params null, and the
        // next line then throws a NullPointerException.
        SMGParams params = (SMGParams) CacheMemoryUtils.getInstance().get("SMG_PARAMS");
        // These preloads run every time any activity is created, not once per application.
        ToponCNAPI.getInstance().loadInterstitialAdVideo(activity, params.commonAppInitParams.topon_interstitialVideoAdCodeId);
        ToponCNAPI.getInstance().loadInterstitialAd(activity, params.commonAppInitParams.toponInterstitialPlacementId);
        ToponCNAPI.getInstance().loadRewardAd(activity, params.commonAppInitParams.toponRewardPlacementId);
        ToponCNAPI.getInstance().loadBannerAd(activity, params.commonAppInitParams.toponBannerPlacementId);
        // The flow ad is preloaded at the expected size from the init params, which may differ
        // from the size later passed to showInformationFlowAd.
        ToponCNAPI.getInstance().loadFlowAd(activity, params.commonAppInitParams.toponFlowPlacementId, params.commonAppInitParams.toponFlowPlacementExpectWpx, params.commonAppInitParams.toponFlowPlacementExpectHpx);
    }

    /**
     * Passes results through to the base class only; the topon SDK receives none.
     */
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void checkUpdate(Context context, int appId, String token, String channel, int versionCode, String message) {
        // Arguments are reordered for UpdateManager, whose order is appId, token, message,
        // context, channel, versionCode, followed by the fixed label chuangqu.
        UpdateManager.getInstance().checkUpdate(appId, token, message, context, channel, versionCode, "chuangqu");
    }

    @Override
    public void showBanner(final Activity activity, final CommonAdParams params, final AdCallback callback) {
        // The banner goes into params.bannerContainer at bannerWidthPx by bannerHeightPx, which
        // default to the full app screen width and 0, and its events are reported as BANNER.
        ToponCNAPI.getInstance().showBannerAd(activity, params.topon_bannerCodeId, params.bannerContainer, params.bannerWidthPx, params.bannerHeightPx, new ToponCallback() {
            @Override
            public void onAdLoadSuccess() {
                callback.onAdLoadSuccess(AdCallback.TOPON, AdCallback.BANNER);
            }

            @Override
            public void onAdShow() {
                callback.onAdShow(AdCallback.TOPON, AdCallback.BANNER);
            }

            @Override
            public void onError(String msg, String adposid) {
                callback.onError(AdCallback.TOPON, AdCallback.BANNER, msg, adposid);
            }

            @Override
            public void onAdClicked() {
                callback.onAdClicked(AdCallback.TOPON, AdCallback.BANNER);
            }

            @Override
            public void onAdClose() {
                callback.onAdClose(AdCallback.TOPON, AdCallback.BANNER);
            }

            @Override
            public void onAdCompleted() {
                callback.onAdCompleted(AdCallback.TOPON, AdCallback.BANNER);
            }

            @Override
            public void onAdShowFailed() {
                callback.onAdShowFailed(AdCallback.TOPON, AdCallback.BANNER);
            }
        });
    }
}
