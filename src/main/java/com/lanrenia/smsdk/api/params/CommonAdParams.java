/*
 * Holds the settings for one ad request: placement ids for each ad network and ad type, counts,
 * sizes, and the ViewGroup containers that banner and flow ads are placed in. Fields are public
 * and mutable, and callers set only those their chosen network reads. ToponChannel reads the
 * topon_* ids, isInterstitialVideo, both containers, and the banner and flow sizes.
 */
package com.lanrenia.smsdk.api.params;

import android.view.ViewGroup;

import com.blankj.utilcode.util.ScreenUtils;

/**
 * Id fields default to empty strings, counts to 1, heights to 0 and containers to null. Widths are
 * computed from ScreenUtils.getAppScreenWidth() once, when the object is constructed, so a later
 * screen size change is not reflected in an existing instance. Example: on a 1080 px wide screen,
 * bannerWidthPx is 1080, while interstitialAdWpx and flowAdWPx are (int)(1080 * 0.8) = 864;
 * bannerCarouselMS of 3000 means 3 seconds.
 */
public class CommonAdParams {
    /**
     * Not read by ToponChannel; like the other id fields, it stays an empty string unless the
     * caller assigns one.
     */
    public String cq_appId = "";

    /**
     * banner广告的穿山甲id
     */
    public String csj_bannerCodeId = "";

    /**
     * banner广告的广点通id
     */
    public String gdt_bannerCodeId = "";


    /**
     * banner广告的创趣id
     */
    public String cq_bannerCodeId = "";

    /**
     * banner广告的toponid
     */
    public String topon_bannerCodeId = "";

    /**
     * banner广告的4399id
     */
    public String m4399_bannerCodeId = "";

    /**
     * banner广告槽个数
     */
    public int bannerCount = 1;

    /**
     * banner轮播间隔（毫秒）
     */
    public int bannerCarouselMS = 3000;

    /**
     * 设置wpx
     */
    public int bannerWidthPx = ScreenUtils.getAppScreenWidth();

    /**
     * 设置hpx
     */
    public int bannerHeightPx = 0;

    /**
     * banner广告容器
     */
    public ViewGroup bannerContainer;


    /**
     * 穿山甲平台广告激励视频
     */
    public String csj_rewardedAdCodeId = "";

    /**
     * 广点通平台广告激励视频
     */
    public String gdt_rewardedAdCodeId = "";

    /**
     * 创趣平台广告激励视频
     */
    public String cq_rewardedAdCodeId = "";

    /**
     * topon平台的激励视频广告id
     */
    public String topon_rewardAdCodeId = "";

    /**
     * 4399平台的激励视频广告id
     */
    public String m4399_rewardAdCodeId = "";

    /**
     * 快手平台的激励视频广告id
     */
    public String ks_rewardAdCodeId = "";

    /**
     * 激励视频广告个数
     */
    public int rewardCount = 1;

    /**
     * 穿山甲平台奖励视频广告的备注名
     */
    public String csj_rewardedName = "钻石";

    /**
     * 穿山甲平台奖励视频广告的备注数量
     */
    public int csj_rewardedNum = 1;

    /**
     * 穿山甲平台奖励视频广告的用户Id
     */
    public String csj_rewardedUid = "chuanqu";


    /**
     * 广点通平台激励视频是否有声音
     */
    public boolean gdt_rewardVoice = true;

    /**
     * 穿山甲平台广告插屏
     */
    public String csj_interstitialAdCodeId = "";

    /**
     * 广点通平台广告插屏
     */
    public String gdt_interstitialAdCodeId = "";

    /**
     * 创趣平台广告插屏
     */
    public String cq_interstitialAdCodeId = "";

    /**
     * topon平台的插屏广告id
     */
    public String topon_interstitialAdCodeId = "";

    /**
     * 4399平台的插屏广告id
     */
    public String m4399_interstitialAdCodeId = "";

    /**
     * 广告插屏的广告个数
     */
    public int interstitialAdCount = 1;

    /**
     * 广告插屏的广告wpx
     */
    public int interstitialAdWpx = (int) (ScreenUtils.getAppScreenWidth() * 0.8);

    /**
     * 广告插屏的广告hpx
     */
    public int interstitialAdHpx = 0;

    /**
     * topon平台的插屏视频广告id
     */
    public String topon_interstitialVideoAdCodeId = "";

    /**
     * 是否展示插屏视频广告
     */
    public boolean isInterstitialVideo = false;


    /**
     * 穿山甲平台全屏视频广告
     */
    public String csj_fullScreenVideoAdCodeId = "";

    /**
     * 穿山甲全屏视频广告屏幕方向
     */
    public int csj_fullScreenOrientation = 0;

    /**
     * 信息流广告容器
     */
    public ViewGroup flowAdContainer;

    /**
     * 穿山甲信息流广告
     */
    public String csj_flowAdCodeId = "";

    /**
     * 广点通信息流广告
     */
    public String gdt_flowAdCodeId = "";

    /**
     * 创趣信息流广告
     */
    public String cq_flowAdCodeId = "";

    /**
     * topon平台信息流广告
     */
    public String topon_flowAdCodeId = "";

    /**
     * 4399平台信息流广告
     */
    public String m4399_flowAdCodeId = "";


    /**
     * 广告槽wpx
     */
    public int flowAdWPx = (int) (ScreenUtils.getAppScreenWidth() * 0.8);

    /**
     * 广告槽hpx
     */
    public int flowAdHPx = 0;

    /**
     * 信息流广告槽个数
     */
    public int flowCount = 1;

}
