package com.lanrenia.smsdk.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.blankj.utilcode.util.LogUtils;
import com.lanrenia.smsdk.net.AsyncRequests;
import com.lanrenia.smsdk.net.ResultListener;
import com.zsrun.apkdownloader.ApkDownloaderAPI;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the update endpoint for the newest version and offers to download it.
 */
public class UpdateManager {
    /**
     * Public and mutable like NotifyTokenConfig.notifyTokenUrl, so a test can point it elsewhere.
     */
    public static String updateUrl = "https://report.example/apk/checkUpdate";

    /**
     * Volatile so the double-checked lock in getInstance never hands out a half-built instance.
     */
    public static volatile UpdateManager instance;

    public static UpdateManager getInstance() {
        // The outer test skips the lock once the instance is built; the inner test stops two
        // waiting threads from both creating one.
        if (instance == null) {
            synchronized (UpdateManager.class) {
                if (instance == null) {
                    instance = new UpdateManager();
                }
            }
        }
        return instance;
    }

    /**
     * Sends appid, token, channel, versionCode and platform as query params. An answer
     * {"code":..,"msg":..,"data":{"versionCode":..,"url":..}} naming a newer versionCode than the
     * given one shows a dialog with message whose confirm button downloads data.url; anything
     * else is only logged. context must be an Activity, since a dialog is shown on it.
     */
    public void checkUpdate(int appId, String token, final String message, final Context context,
                            String channel, final int versionCode, String platform) {
        Map<String, Object> params = new HashMap<>();
        params.put("appid", appId);
        params.put("token", token);
        params.put("channel", channel);
        params.put("versionCode", versionCode);
        params.put("platform", platform);
        AsyncRequests.getWithParamsAsync(updateUrl, params, new ResultListener() {
            @Override
            public void onSuccess(String url, Object result) {
                try {
                    // A missing or mistyped data, versionCode or url throws JSONException into the
                    // catch below. code and msg are never read.
                    JSONObject data = new JSONObject(result.toString()).getJSONObject("data");
                    int newVersionCode = data.getInt("versionCode");
                    String apkUrl = data.getString("url");
                    // An equal or older server version counts as up to date and only logs.
                    if (newVersionCode > versionCode) {
                        showUpdateDialog(context, apkUrl, message);
                    } else {
                        LogUtils.i("已是最新版本-->" + result);
                    }
                } catch (JSONException e) {
                    LogUtils.e("检查更新失败", url, e);
                }
            }

            @Override
            public void onError(String url, Throwable t) {
                LogUtils.e("检查更新失败", url, t);
            }
        });
    }

    public void showUpdateDialog(final Context context, final String apkUrl, final String message) {
        // Cancel only dismisses the dialog; nothing is remembered, so the next check asks again.
        new AlertDialog.Builder(context)
                .setTitle("发现新版本")
                .setMessage(message)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The app's own label names the downloaded file.
                        String name = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
                        ApkDownloaderAPI.download(context, apkUrl, name, message);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
