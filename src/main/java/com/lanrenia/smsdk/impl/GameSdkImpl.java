/*
 * Connects a game to several third-party services: Umeng analytics, push and WeChat login/share, a
 * promotion reporter, a CPS reporter, WeChat mini programs and FoxSDK ads, plus device, screen,
 * clipboard and app-launch helpers. onApplicationCreate must run first, because it validates the
 * global SMGParams and caches them in memory under "SMG_PARAMS". onActivityCreate, adShow,
 * adClickSuccess and adClick read those cached params back later. The Activity lifecycle overrides
 * forward create, resume, pause and result events to Umeng and the promotion reporter. Most other
 * methods are thin pass-throughs that check for empty input, log failures under the "SDK" tag and
 * return false or do nothing instead of throwing.
 */
package com.lanrenia.smsdk.impl;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.LocaleList;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.CacheMemoryUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.reflect.TypeToken;
import com.bravavik.android.view.FoxWallView;
import com.bravavik.android.view.base.FoxSDK;
import com.bravavik.android.view.interfaces.FoxListener;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lanrenia.smsdk.api.UmengAPI;
import com.lanrenia.smsdk.api.callback.CaptchaMatchCallback;
import com.lanrenia.smsdk.api.callback.LoginCallback;
import com.lanrenia.smsdk.api.callback.ShareCallback;
import com.lanrenia.smsdk.api.callback.UmengCallBack;
import com.lanrenia.smsdk.api.callback.UmengLoginCallback;
import com.lanrenia.smsdk.api.callback.UmengShareCallback;
import com.lanrenia.smsdk.api.data.AppInfo;
import com.lanrenia.smsdk.api.data.JsonAppBean;
import com.lanrenia.smsdk.api.params.CommonAdParams;
import com.lanrenia.smsdk.api.params.SMGParams;
import com.lanrenia.smsdk.api.params.UmengParams;
import com.lanrenia.smsdk.cps.CpsReporter;
import com.lanrenia.smsdk.cps.NotifyTokenConfig;
import com.lanrenia.smsdk.net.AsyncRequests;
import com.lanrenia.smsdk.net.ResultListener;
import com.lanrenia.smsdk.utils.ChannelUtils;
import com.lanrenia.smsdk.utils.ClipboardUtils;
import com.lanrenia.smsdk.utils.DeviceUtils;
import com.lanrenia.smsdk.widget.CaptchaDialog;
import com.lanrenia.smsdk.widget.ExitDialog;
import com.lanrenia.smsdk.widget.WebActivity;
import com.zsrun.androidoaid.AndroidOAIDAPI;
import com.zsrun.generalizes.api.PromotionReportAPI;
import com.zsrun.generalizes.params.PromotionInitParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Each lifecycle override calls its super method first and then adds its own forwarding.
 * onActivityStop and onActivityDestroy add nothing beyond that super call.
 */
public class GameSdkImpl extends SdkApi {
    /**
     * Runs once from the Application. It validates params, caches them, sets up logging, then
     * starts Umeng with push registration, the OAID helper and FoxSDK, in that order. A null
     * params returns before anything is cached or initialised.
     */
    @Override
    public void onApplicationCreate(Application application, SMGParams params) {
        super.onApplicationCreate(application, params);
        //检查全局参数是否配置正确
        if(null==params){
            Log.e("SDK","全局参数配置错误，检查!!!!!!!!!!!!!!!!!!!");
            return;
        }
        // Cached under "SMG_PARAMS" after the null check; onActivityCreate, adShow, adClickSuccess
        // and adClick read it back and cast without a null check, so they must only run after a
        // successful onApplicationCreate.
        CacheMemoryUtils.getInstance().put("SMG_PARAMS",params);
        //初始化Utils工具类
        Utils.init(application);
        if(ChannelUtils.getChannel(application).equals("zsrun")){
            LogUtils.getConfig().setGlobalTag("SMGameAPI");
            LogUtils.getConfig().setLogSwitch(true);
        }else{
            LogUtils.getConfig().setLogSwitch(false);
        }
        LogUtils.getConfig().setLogSwitch(true);
        LogUtils.getConfig().setGlobalTag("SMGameAPI");
        //友盟参数设置
        UmengParams umengParams=new UmengParams();
        // Each Umeng string is copied only when its source is non-empty. A missing value is just
        // logged and that UmengParams field is left unset, so init still runs with partial config.
        umengParams.isSetLog=params.commonAppInitParams.isUmShowLog;
        if(params.commonAppInitParams.umengAppKey.isEmpty()){
            Log.e("SDK","缺少友盟appKey");
        }else{
            umengParams.umengAppKey=params.commonAppInitParams.umengAppKey;
        }
        if(params.commonAppInitParams.umengPushSecret.isEmpty()){
            Log.e("SDK","缺少友盟PushSecret");
        }else{
            umengParams.pushSecret=params.commonAppInitParams.umengPushSecret;
        }
        if(params.commonAppInitParams.wechatAppId.isEmpty()){
            Log.e("SDK","缺少微信AppId,无法进行微信相关操作！");
        }else{
            umengParams.umengWechatAppId=params.commonAppInitParams.wechatAppId;
        }
        if(params.commonAppInitParams.wechatAppSecret.isEmpty()){
            Log.e("SDK","缺少微信AppSecret,无法进行微信相关操作！");
        }
        else{
            umengParams.umengWechatAppSecret=params.commonAppInitParams.wechatAppSecret;
        }

        // The Umeng channel is the app's packaged channel name (falls back to "default").
        umengParams.umengChannel=getChannel(application);
        // The registration result arrives later through this callback. The anonymous class
        // captures application and params so that the token report can use them after this method
        // has returned.
        UmengAPI.getInstance().init(application, umengParams, new UmengCallBack() {
            @Override
            public void onFailure(String s, String s1) {
                Log.e("SDK","友盟设备注册失败-->s-->"+s+"--s1-->"+s1);
            }

            @Override
            public void onSuccess(String deviceToken) {
                // The push registration token from Umeng is forwarded to upUmengRegisterInfo, which
                // reports it to the notify-token endpoint; a failed registration only logs and
                // reports nothing.
                GameSdkImpl.this.upUmengRegisterInfo(application,deviceToken,params);
            }
        });
        //OAID初始化
        AndroidOAIDAPI.getInstance().initApplication(application);

        //TUIA广告初始化
        FoxSDK.init(application,params.commonAppInitParams.tuiaAppKey,params.commonAppInitParams.tuiaAppSecret);

    }

    @Override
    public void onActivityStop(Activity activity) {
        super.onActivityStop(activity);
    }

    @Override
    public void onActivityDestroy(Activity activity) {
        super.onActivityDestroy(activity);
    }

    /**
     * On API 24 and above, the first entry of the default LocaleList is used; on older versions,
     * Locale.getDefault() is used. Either way the ISO language code is returned, for example "zh"
     * for a Chinese locale.
     */
    @Override
    public String getSystemLanguage() {

        Locale locale=Build.VERSION.SDK_INT >= Build.VERSION_CODES.N?LocaleList.getDefault().get(0):Locale.getDefault();

        return locale.getLanguage();
    }

    @Override
    public void onActivityResume(Activity activity) {
        super.onActivityResume(activity);
        // Forwards the resume lifecycle event to both Umeng and the promotion reporter; it should
        // pair with onActivityPause, which forwards the pause event.
        UmengAPI.getInstance().onActivityResume(activity);
        PromotionReportAPI.getInstance().onActivityResume(activity);
    }

    @Override
    public void onActivityPause(Activity activity) {
        super.onActivityPause(activity);
        // Pause counterpart of onActivityResume; both reporters expect resume and pause to be
        // balanced per activity.
        UmengAPI.getInstance().onActivityPause(activity);
        PromotionReportAPI.getInstance().onActivityPause(activity);
    }

    @Override
    public String getSystemCountry() {
        // Same locale choice as getSystemLanguage, but returns the region code, e.g. "CN", or an
        // empty string when the locale has no region.
        Locale locale=Build.VERSION.SDK_INT >= Build.VERSION_CODES.N?LocaleList.getDefault().get(0):Locale.getDefault();
        return locale.getCountry();
    }

    /**
     * DeviceUtils is called twice, once for the log line and once for the return value.
     */
    @Override
    public String getDeviceId(Context context) {
        LogUtils.i("设备唯一标识码："+DeviceUtils.getDeviceId(context));
        return DeviceUtils.getDeviceId(context);
    }

    /**
     * Hands the URL to whatever app handles ACTION_VIEW for it. An empty URL is only logged. Any
     * exception from parsing or startActivity, such as no app being able to open the link, is
     * caught and logged, so the caller never sees it.
     */
    @Override
    public void openWebPage(Activity activity, String url) {
        //打开外链
        if(url.isEmpty()){
            Log.e("SDK","打开外链失败，url为空");
        }else{
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                activity.startActivity(intent);
            } catch (Exception e) {
                Log.e("SDK","打开外链失败，e-->"+e);
            }
        }
    }

    @Override
    public int getDeviceWidthPx() {
        // Screen width in pixels; getDeviceWidthDp returns the same width converted to dp, e.g.
        // 1080 px at density 3.0 gives 360.
        return ScreenUtils.getScreenWidth();
    }
    @Override
    public int getDeviceWidthDp() {
        return ConvertUtils.px2dp(ScreenUtils.getScreenWidth());
    }

    /**
     * Unlike openWebPage, this opens the page inside WebActivity rather than an external app,
     * passing the URL as the "HOME_URL" extra.
     */
    @Override
    public void openWebView(Context context, String url) {
        //展示网页
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("HOME_URL", url);
        context.startActivity(intent);
    }
    /**
     * Returns true only when the text is non-empty and ClipboardUtils.copyText completed without
     * throwing. An empty text and a thrown exception both give false.
     */
    @Override
    public boolean setClipboardData(Activity activity, String text) {
        if(text.isEmpty()){
            Log.e("SDK","调用粘贴板失败: text内容为空");
            return false;
        }else{
            try {
                ClipboardUtils.copyText(activity,text);
                return true;
            }catch (Exception e){
                Log.e("SDK","调用粘贴板失败: e-->"+e);
                return false;
            }

        }
    }

    @Override
    public void umengEvent(Context context, String eventId) {
        UmengAPI.getInstance().onEventStatistics(context,eventId);
    }

    /**
     * Reads the cached params and reports the ad ID through CpsReporter.reportAdClick.
     * adClickSuccess and adClick follow the same pattern with reportAdClickSuccess and
     * reportDownloadClick.
     */
    @Override
    public void adShow(Context context, String adId) {
        SMGParams params=(SMGParams)CacheMemoryUtils.getInstance().get("SMG_PARAMS");
        CpsReporter.getInstance().reportAdClick(context, params.commonAppInitParams,adId);
    }

    @Override
    public int getDeviceHeightPx() {
        // Screen height in pixels; getDeviceHeightDp returns it in dp.
        return ScreenUtils.getScreenHeight();
    }

    @Override
    public void adClickSuccess(Context context, String adId) {
        SMGParams params=(SMGParams)CacheMemoryUtils.getInstance().get("SMG_PARAMS");
        CpsReporter.getInstance().reportAdClickSuccess(context, params.commonAppInitParams,adId);
    }

    /**
     * Passes the user ID straight to the promotion reporter. register, pay and upgrade below
     * forward their arguments unchanged in the same way.
     */
    @Override
    public void login(String userId) {
        PromotionReportAPI.getInstance().login(userId);
    }

    /**
     * Calls Umeng's create hook first, then sends the CPS reports, then initialises the promotion
     * reporter with Kuaishou- and Toutiao-style fields taken from the cached params.
     */
    @Override
    public void onActivityCreate(Activity activity) {
        super.onActivityCreate(activity);
        SMGParams params=(SMGParams)CacheMemoryUtils.getInstance().get("SMG_PARAMS");
        UmengAPI.getInstance().onActivityCreate(activity);

        // The install report needs both cps_tg_key and cps_gid. If either is empty, the install
        // report is skipped with a log line, but the login report just below is still sent.
        if(params.commonAppInitParams.cps_tg_key.isEmpty() || params.commonAppInitParams.cps_gid.isEmpty()){
            Log.e("SDK","检查cps游戏gid、cps tgkey(统计密钥)是否为空");
        }else{
            //激活上报
            CpsReporter.getInstance().reportInstall(activity, params.commonAppInitParams);
        }
        //登录事件上报
        CpsReporter.getInstance().reportLogin(activity, params.commonAppInitParams);


        //初始化
        PromotionInitParams promotionInitParams=new PromotionInitParams();
        // The KS and TT channel fields both come from getChannel, so both report under the same
        // packaged channel name.
        promotionInitParams.KSAppId=params.commonAppInitParams.KSAppId;
        promotionInitParams.KSAppName=params.commonAppInitParams.KSAppName;
        promotionInitParams.KSChannel=getChannel(activity);
        promotionInitParams.KSShowLog=params.commonAppInitParams.KSShowLog;
        promotionInitParams.TTAppId=params.commonAppInitParams.TTAppId;
        promotionInitParams.TTChannel=getChannel(activity);
        promotionInitParams.TTShowLog=params.commonAppInitParams.TTShowLog;
        // This init runs on every onActivityCreate call, so an app with several activities
        // initialises the reporter once for each activity created.
        PromotionReportAPI.getInstance().init(activity,promotionInitParams);

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity, requestCode, resultCode, data);
        //友盟第三方登录
        UmengAPI.getInstance().onActivityResult(activity,requestCode,resultCode,data);
    }

    /**
     * Returns true only after a successful launch. An empty package name, an app that is not
     * installed, or an exception from the check or the launch all return false with a log line.
     */
    @Override
    public boolean openAppIfExist(Activity activity, String packageName) {
        //打开外部应用
        if(packageName.isEmpty()){
            Log.e("SDK","打开外部应用失败，packageName为空");
            return false;
        }else{
            try {
                boolean isExist=AppUtils.isAppInstalled(packageName);
                if(isExist){
                    AppUtils.launchApp(packageName);
                    return true;
                }else{
                    Log.e("SDK","打开外部应用失败: app未安装");
                    return false;
                }

            } catch (Exception e) {
                Log.e("SDK","打开外部应用失败: e-->"+e);
                return false;
            }
        }
    }

    /**
     * appid, userName and path must all be non-empty, checked in that order; the first empty one
     * logs and returns. A mini-program launch request is then built and sent through the WeChat
     * OpenSDK.
     */
    @Override
    public void openApplet(Activity activity, String appid, String userName, String path, int miniProgramType) {
        //跳转微信小程序步骤
        if(appid.isEmpty()){
            Log.e("SDK","跳转微信小程序失败: appid 为空");
            return;
        }else{
            if(userName.isEmpty()){
                Log.e("SDK","跳转微信小程序失败: 小程序原始ID 为空");
                return;
            }else{
                if(path.isEmpty()){
                    Log.e("SDK","跳转微信小程序失败: 小程序path 为空");
                    return;
                }else{
                    try {
                        IWXAPI api = WXAPIFactory.createWXAPI(activity, appid);
                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        req.userName =userName; // 填小程序原始id
                        // The device ID is appended as a query parameter. For example, "?foo=bar"
                        // becomes "?foo=bar&device=" followed by the ID, so the mini program
                        // receives the caller's device.
                        path=path+"&device="+DeviceUtils.getDeviceId(activity);
                        req.path = path;                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
                        //可选打开 开发版，体验版和正式版
                        if (miniProgramType==0) {
                            // miniProgramType 0 selects release and 1 selects preview. Any other
                            // value, including negatives, selects the test build.
                            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                        } else if (1==miniProgramType) {
                            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW;
                        } else {
                            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_TEST;
                        }
                        // If WeChat is missing, no request is sent. The user sees a long toast,
                        // and the caller gets no return value or callback about it.
                        if (api.isWXAppInstalled()) {
                            api.sendReq(req);
                        }else{
                            Log.e("SDK","跳转微信小程序失败: WeChat is not installed");
                            ToastUtils.showLong("WeChat is not installed");
                        }
                    } catch (Exception e) {
                        Log.e("SDK","跳转微信小程序失败: e-->"+e);
                    }
                }
            }
        }

    }

    @Override
    public int getDeviceHeightDp() {
        return ConvertUtils.px2dp(ScreenUtils.getScreenHeight());
    }

    /**
     * Used by onApplicationCreate for the Umeng channel and by onActivityCreate for both promotion
     * channels.
     */
    @Override
    public String getChannel(Context context) {
       return ChannelUtils.getChannel(context,"default");
    }
    @Override
    public void adClick(Context context, String adId) {
        SMGParams params=(SMGParams)CacheMemoryUtils.getInstance().get("SMG_PARAMS");
        CpsReporter.getInstance().reportDownloadClick(context, params.commonAppInitParams, adId);
    }

    /**
     * Parses a JSON object whose list holds package names and answers with a JSON object that maps
     * each name to whether it is installed. For example, a list of "a" and "b" where only "a" is
     * installed gives {"a":true,"b":false}.
     */
    @Override
    public String isExistsApps(String json) {
        JsonAppBean jsonAppBean = GsonUtils.fromJson(json, JsonAppBean.class);
        Map<String, Object> map = new HashMap<>();
        // A package name that appears twice overwrites the same map key, so the output has one
        // entry per distinct name.
        for (int i=0; i<jsonAppBean.list.size(); i++) {
            boolean isInstalled = AppUtils.isAppInstalled(jsonAppBean.list.get(i));
            map.put(jsonAppBean.list.get(i), isInstalled);
        }
        return GsonUtils.toJson(map);
    }

    /**
     * The context is cast to Activity, so passing any other Context throws ClassCastException. The
     * three Umeng outcomes are mapped one-to-one onto the caller's LoginCallback.
     */
    @Override
    public void wechatLogin(Context context, LoginCallback callback) {
        UmengAPI.getInstance().wechatLogin((Activity) context, new UmengLoginCallback() {
            @Override
            public void LoginSuccess(Map<String, String> map) {
                callback.LoginSuccess(map);
            }

            @Override
            public void loginCancel() {
                callback.loginCancel();
            }

            @Override
            public void loginError(String s) {
                callback.loginError(s);
            }
        });
    }

    /**
     * Shares a web page to WeChat through Umeng. Cancel, error and success are each relayed
     * unchanged to the caller's ShareCallback.
     */
    @Override
    public void share(Activity activity, String title, String description, String imgUrl, String url, ShareCallback callback) {
        UmengAPI.getInstance().wechatShareWeb(activity, title, description, imgUrl, url, new UmengShareCallback() {
            @Override
            public void shareCancel() {
                callback.shareCancel();
            }

            @Override
            public void shareError() {
                callback.shareError();
            }

            @Override
            public void shareSuccess() {
                callback.shareSuccess();
            }
        });
    }

    /**
     * Requires a non-empty cps_gid; otherwise nothing is sent. The form body carries the device
     * ID, the push token, the fixed os value "Android" and the game gid.
     */
    @Override
    public void upUmengRegisterInfo(Context context , String token, SMGParams params) {
        //上报友盟推送注册信息
        if (params.commonAppInitParams.cps_gid.isEmpty()) {
            Log.e("SDK","友盟推送注册信息上报--游戏GID为空");
        } else {

            Map<String,Object> maps= new HashMap<>();
            maps.put("device", DeviceUtils.getDeviceId(context));
            maps.put("device_token", token);
            maps.put("os", "Android");
            maps.put("gid", params.commonAppInitParams.cps_gid);

            // The post is asynchronous and both outcomes are only logged, so a failed report is
            // neither retried nor surfaced to the caller.
            AsyncRequests.postFormAsync(NotifyTokenConfig.notifyTokenUrl, maps, new ResultListener() {
                @Override
                public void onSuccess(String tag, Object response) {
                    LogUtils.i("友盟推送注册信息上报--成功--tag--" + tag + "--response-->" + response);
                }

                @Override
                public void onError(String tag,Throwable tr) {
                    LogUtils.e("SDK","友盟推送注册信息上报--失败--" + tag + "--tr-->" + tr);
                }
            });
        }
    }

    @Override
    public void umengCustomEventJson(Context context, String eventName, String  json) {
        UmengAPI.getInstance().onCustomEventStatisticsJson(context, eventName, json);
    }

    @Override
    public void umengCustomEventMap(Context context, String eventName, Map<String, Object> params) {
        UmengAPI.getInstance().onCustomEventStatisticsMap(context, eventName, params);
    }

    @Override
    public void register(String uid, boolean debug) {
        PromotionReportAPI.getInstance().register(uid,debug);
    }

    @Override
    public void pay(String tranId, String tranMark, String coinAmount, int coinNumber, String curType, String goodsId, boolean result, int payType) {
        PromotionReportAPI.getInstance().pay(tranId,tranMark,coinAmount,coinNumber,curType,goodsId,result,payType);
    }

    @Override
    public void upgrade(String uid, int level) {
        PromotionReportAPI.getInstance().upgrade(uid,level);
    }

    /**
     * Always shows an ExitDialog. An empty appData gives an empty app list with the flag false.
     * Valid JSON becomes a list of AppInfo entries with the flag true.
     */
    @Override
    public void exit(Activity activity, CommonAdParams adParams, String appData) {
        Dialog dialog;
        try {
            if (appData.isEmpty()) {
                dialog = new ExitDialog(activity, adParams, new ArrayList<>(), false);
            } else {
                //转换为引流列表
                List<AppInfo> appInfos = GsonUtils.fromJson(appData, new TypeToken<List<AppInfo>>(){}.getType());
                dialog = new ExitDialog(activity, adParams, appInfos, true);
            }
        } catch ( Exception e) {
            Log.i("SDK","exit: 引流json格式错误");
            dialog = new ExitDialog(activity, adParams, new ArrayList<>(), false);
        }
        dialog.show();
    }

    /**
     * The captcha dialog is sized to 90% of the app screen width, truncated to an int. For
     * example, 1080 px gives 972 px.
     */
    @Override
    public void openCaptcha(Context context, int drawable, CaptchaMatchCallback callback) {
        Dialog dialog = new CaptchaDialog(context,drawable).setMatchCallback(callback);
        // The width is written back into the window attributes before show() so that the dialog
        // first appears at the new size.
        final WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = (int) (ScreenUtils.getAppScreenWidth() * 0.9);
        dialog.getWindow().setAttributes(params);
        dialog.show();
    }

    /**
     * Builds a FoxWallView inside the given container and loads the ad with the given id.
     */
    @Override
    public void showDobberAd(Activity activity, int id, ViewGroup adView) {
        // The container is cleared and shown first so repeated calls leave only one ad view, even
        // after an earlier failure hid it.
        adView.removeAllViews();
        adView.setVisibility(View.VISIBLE);
        FoxWallView view = new FoxWallView(activity, 0);
        adView.addView(view);
        // Only the two failure callbacks change the container; the other callbacks just log.
        view.setAdListener(new FoxListener() {
            @Override
            public void onReceiveAd() {
                Log.i("========", "onReceiveAd");
            }

            @Override
            public void onFailedToReceiveAd(int i, String s) {
                Log.i("========", "onFailedToReceiveAd");
                // On either failure path the container is emptied and made INVISIBLE, so it still
                // takes up layout space until the next call shows it again.
                adView.removeAllViews();
                adView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAdActivityClose(String s) {
                Log.i("========", "onAdActivityClose"+s);
            }

            @Override
            public void onAdExposure() {
                Log.i("========", "onAdExposure");
            }
            @Override
            public void onAdClick() {
                Log.i("========", "onAdClick");
            }
            @Override
            public void onCloseClick() {
                Log.i("========", "onCloseClick");
            }
            @Override
            public void onLoadFailed() {
                Log.i("========", "onLoadFailed");
                adView.removeAllViews();
                adView.setVisibility(View.INVISIBLE);
            }

        });
        // The listener is attached before loadAd, so the results of this load are delivered to it.
        view.loadAd(id);
    }
}
