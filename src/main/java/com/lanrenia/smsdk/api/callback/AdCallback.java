/*
 * Listener interface for ad events, plus string constants that name ad types and ad networks.
 * Every event receives a network name and an ad type, which ToponChannel fills from these
 * constants, always with TOPON as the network.
 */
package com.lanrenia.smsdk.api.callback;

public interface AdCallback {
    String REWARDAD = "rewardAd";
    String FULLVIDEO = "fullVideo";
    String BANNER = "banner";
    String INTERSTITIAL = "Interstitial";
    String FLOWAD = "flowAd";
    String M4399 = "4399";
    String TOPON = "topon";
    String CSJ = "csj";
    String GDT = "gdt";
    String KS = "kuaishou";

    void onAdLoadSuccess(String adChannel, String adType);

    void onAdShow(String adChannel, String adType);

    /**
     * adposid is whatever the network reports; ToponChannel passes an empty string for its
     * unsupported full screen video.
     */
    void onError(String adChannel, String adType, String errMsg, String adposid);

    void onAdClicked(String adChannel, String adType);

    void onAdClose(String adChannel, String adType);

    void onAdCompleted(String adChannel, String adType);

    void onAdShowFailed(String adChannel, String adType);

    void onAdSkippedVideo(String adChannel, String adType);

}
