/*
 * Holds app-wide settings used at startup, reached as SMGParams.commonAppInitParams: SDK keys and
 * app ids for several ad and service platforms, plus cps channel settings. ToponChannel passes
 * toponAppId, toponAppKey and toponIsDebug to the topon SDK when the application is created. It
 * also preloads ads with the topon placement ids each time an activity is created. Fields without
 * an initializer start as null, false or 0.
 */
package com.lanrenia.smsdk.api.params;

import com.lanrenia.smsdk.api.callback.AdCallback;

/**
 * 应用初始化参数
 */
public class CommonAppInitParams {

    /**
     * 广告类型
     */
    public String adType = "AD_CSJ";

    /**
     * cps推广key
     */
    public String cps_tg_key = "";

    /**
     * cps gid
     */
    public String cps_gid = "";

    /**
     * cps默认渠道号
     */
    public String cps_default_channel = "default";

    /**
     * 看自己平台接的是哪个广告平台
     */
    public String cps_ad_type = AdCallback.CSJ;

    /**
     * uMengAppKey
     */
    public String umengAppKey;

    /**
     * umengPushSecret
     */
    public String umengPushSecret;

    /**
     * 是否打印log日志
     */
    public boolean isUmShowLog = false;

    /**
     *微信平台Id
     */
    public String wechatAppId = "";

    /**
     *微信平台Secret
     */
    public String wechatAppSecret = "";


    public String csjAppId = "";
    public String csjAppName = "";
    //    是否开启csj调试
    public boolean isCsjDebug = false;

    public String gdtAppId = "";

    /****以下是穿山甲tt的内容********************************************************/
    public String TTAppId;
    public boolean TTShowLog;


    /****以下是tuia的内容********************************************************/
    public String tuiaAppKey;
    public String tuiaAppSecret;

    /****以下是topon的内容********************************************************/
    public String toponAppId;
    public String toponAppKey;
    /**
     * These four placement ids are used only for preloading in ToponChannel.onActivityCreate; show
     * calls take their ids from CommonAdParams instead.
     */
    public String toponBannerPlacementId;
    public String toponRewardPlacementId;
    public String toponInterstitialPlacementId;
    public String toponFlowPlacementId;
    /**
     * 信息流的广告槽实际的w和h
     */
    public int toponFlowPlacementExpectWpx;
    /**
     * Together with toponFlowPlacementExpectWpx, this is the size the flow ad is preloaded at;
     * both default to 0 when unset.
     */
    public int toponFlowPlacementExpectHpx;
    /**
     * ToponChannel.onActivityCreate preloads the interstitial video from this field. At show time,
     * however, it reads CommonAdParams.topon_interstitialVideoAdCodeId, so the two ids are set
     * separately.
     */
    public String topon_interstitialVideoAdCodeId;
    /**
     * Passed as the debug flag when the topon SDK is initialized.
     */
    public boolean toponIsDebug;

    /**
     * 创趣平台的appId
     */
    public String cqAppId = "";

    /****以下是快手的内容********************************************************/

    public String ksAppId;
    public String ksAppKey;
    public String ksPosition;
    public String ksRewardId;

    public String KSAppId;
    public String KSAppName;
    public boolean KSShowLog;

    /****以下是4399的内容********************************************************/

    public String m4399AppId;

}
