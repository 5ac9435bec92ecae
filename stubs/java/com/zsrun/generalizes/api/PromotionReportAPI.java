package com.zsrun.generalizes.api;

import android.app.Activity;
import android.util.Log;

import com.zsrun.generalizes.params.PromotionInitParams;

/**
 * Stand-in for the promotion (Kuaishou/TikTok) reporting library: each report is logged with its
 * values, or logged as an error when init was not called.
 */
public class PromotionReportAPI {

    private static final String TAG = "PromotionReportAPI";

    public static volatile PromotionReportAPI instance;

    private boolean initialised = false;

    public static PromotionReportAPI getInstance() {
        if (instance == null) {
            synchronized (PromotionReportAPI.class) {
                if (instance == null) {
                    instance = new PromotionReportAPI();
                }
            }
        }
        return instance;
    }

    public void init(Activity activity, PromotionInitParams params) {
        initialised = true;
        Log.i(TAG, "init: KSAppId=" + params.KSAppId + " KSAppName=" + params.KSAppName
                + " KSChannel=" + params.KSChannel + " KSShowLog=" + params.KSShowLog
                + " TTAppId=" + params.TTAppId + " TTChannel=" + params.TTChannel
                + " TTShowLog=" + params.TTShowLog);
    }

    public void onActivityResume(Activity activity) {
        report("onActivityResume: " + activity.getClass().getSimpleName());
    }

    public void onActivityPause(Activity activity) {
        report("onActivityPause: " + activity.getClass().getSimpleName());
    }

    public void login(String userId) {
        report("login: userId=" + userId);
    }

    public void register(String userId, boolean result) {
        report("register: userId=" + userId + " result=" + result);
    }

    public void pay(String tranId, String tranMark, String coinAmount, int coinNumber, String curType, String goodsId, boolean result, int payType) {
        report("pay: tranId=" + tranId + " tranMark=" + tranMark + " coinAmount=" + coinAmount
                + " coinNumber=" + coinNumber + " curType=" + curType + " goodsId=" + goodsId
                + " result=" + result + " payType=" + payType);
    }

    public void upgrade(String userId, int level) {
        report("upgrade: userId=" + userId + " level=" + level);
    }

    private void report(String message) {
        if (!initialised) {
            Log.e(TAG, "not initialised, dropped " + message);
            return;
        }
        Log.i(TAG, message);
    }
}
