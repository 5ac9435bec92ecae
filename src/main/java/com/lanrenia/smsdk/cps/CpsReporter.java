/*
 * Builds signed reports of device, channel and ad details for install, login and ad events, and
 * posts them asynchronously to fixed report endpoints. Each report method fills a HashMap, adds a
 * sign computed over the fields placed so far, then adds the OAID and passes the map to
 * postReport. When a post fails, postReport stores the form as a query string in preferences,
 * keyed by URL. retryFailedReports, which reportInstall calls after its own post, reads those
 * stored queries back and resends each one as a GET. It removes a stored entry once the reply
 * parses with its expected fields.
 */
package com.lanrenia.smsdk.cps;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.lanrenia.smsdk.api.params.CommonAppInitParams;
import com.lanrenia.smsdk.net.AsyncRequests;
import com.lanrenia.smsdk.net.PrefsHelper;
import com.lanrenia.smsdk.net.QueryBuilder;
import com.lanrenia.smsdk.net.ResultListener;
import com.lanrenia.smsdk.utils.ChannelUtils;
import com.lanrenia.smsdk.utils.DeviceUtils;
import com.lanrenia.smsdk.utils.NetworkUtils;
import com.lanrenia.smsdk.utils.SignUtils;
import com.zsrun.androidoaid.AndroidOAIDAPI;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CpsReporter {
    /**
     * Held in a volatile field so that the double-checked creation in getInstance publishes a
     * fully built instance to other threads.
     */
    public static volatile CpsReporter instance;

    /**
     * Checks once without the lock and again inside it, so only early callers pay for
     * synchronization and this method creates at most one instance.
     */
    public static CpsReporter getInstance() {
        if (instance == null) {
            synchronized (CpsReporter.class) {
                if (instance == null) {
                    instance = new CpsReporter();
                }
            }
        }
        return instance;
    }

    /**
     * Epoch milliseconds as a decimal string, so 1234567 becomes "1234567"; used as the ts field
     * so each report carries the time it was built.
     */
    public final String currentTimestamp() {
        return System.currentTimeMillis() + "";
    }

    /**
     * Adds adposition and the configured ad type to the common device fields that the other report
     * methods also send.
     */
    public void reportAdClick(Context context, CommonAppInitParams config, String adPosition) {
        Map<String, Object> params = new HashMap<>();
        params.put("gid", config.cps_gid);
        params.put("device", DeviceUtils.getDeviceModel(context));
        params.put("adposition", adPosition);
        params.put("channel", ChannelUtils.getChannel(context, config.cps_default_channel));
        params.put("os", DeviceUtils.getOsVersion());
        params.put("ts", currentTimestamp());
        params.put("adtype", config.cps_ad_type);
        params.put("device_uuid", DeviceUtils.getDeviceUuid(context));
        params.put("network_state", NetworkUtils.getNetworkState(context));
        params.put("device_ua", DeviceUtils.getUserAgent());
        params.put("imei", DeviceUtils.getImei(context));
        params.put("mac", DeviceUtils.getMacAddress(context));
        params.put("androiduniqueid", DeviceUtils.getAndroidId(context));
        // The sign is computed before oaid is put, so oaid is sent but not covered by the
        // signature; moving this line would change which fields are signed.
        params.put("sign", SignUtils.generateSign(params, config.cps_tg_key));
        params.put("oaid", AndroidOAIDAPI.getInstance().getOAID());
        postReport(context, "https://report.example/device/adclick", params);
    }

    public void reportLogin(Context context, CommonAppInitParams config) {
        Map<String, Object> params = new HashMap<>();
        params.put("device", DeviceUtils.getDeviceModel(context));
        params.put("gid", config.cps_gid);
        params.put("channel", ChannelUtils.getChannel(context, config.cps_default_channel));
        params.put("ts", currentTimestamp());
        params.put("os", DeviceUtils.getOsVersion());
        params.put("device_uuid", DeviceUtils.getDeviceUuid(context));
        params.put("network_state", NetworkUtils.getNetworkState(context));
        params.put("device_ua", DeviceUtils.getUserAgent());
        params.put("imei", DeviceUtils.getImei(context));
        params.put("mac", DeviceUtils.getMacAddress(context));
        params.put("androiduniqueid", DeviceUtils.getAndroidId(context));
        // As in reportAdClick, the sign covers every field above but not the oaid added after it.
        params.put("sign", SignUtils.generateSign(params, config.cps_tg_key));
        params.put("oaid", AndroidOAIDAPI.getInstance().getOAID());
        postReport(context, "https://report.example/Device/login_log", params);
    }

    /**
     * Returns without waiting for the request; the listener runs later and keeps context and
     * params so that onError can still serialize the form.
     */
    public final void postReport(Context context, String url, Map<String, Object> params) {
        AsyncRequests.postFormAsync(url, params, new ResultListener() {
            @Override
            public void onSuccess(String url, Object jsonContent) {
                try {
                    // The parsed object is never read; parsing only checks that the reply is JSON,
                    // and a non-JSON reply is logged but not stored for retry.
                    JSONObject jsonObject = new JSONObject(jsonContent.toString());
                    LogUtils.i("请求地址-->" + url + "\n返回结果-->" + jsonContent.toString());
                } catch (JSONException e) {
                    LogUtils.e("正常上报失败",url,e);
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String url, Throwable e) {
                // Each URL key has a single preference slot, so a second failure for the same
                // endpoint replaces the earlier stored query rather than queuing both.
                LogUtils.e("正常上报失败",url,e);
                // Keep the query so the report can be resent later
                PrefsHelper.saveValue(context, url, QueryBuilder.toUrlQuery(params));
            }
        });
    }

    /**
     * Sends only the common device fields, with no ad position or ad type.
     */
    public void reportInstall(Context context, CommonAppInitParams config) {
        Map<String, Object> params = new HashMap<>();
        params.put("gid", config.cps_gid);
        params.put("device", DeviceUtils.getDeviceModel(context));
        params.put("channel", ChannelUtils.getChannel(context, config.cps_default_channel));
        params.put("os", DeviceUtils.getOsVersion());
        params.put("ts", currentTimestamp());
        params.put("network_state", NetworkUtils.getNetworkState(context));
        params.put("device_ua", DeviceUtils.getUserAgent());
        params.put("imei", DeviceUtils.getImei(context));
        params.put("device_uuid", DeviceUtils.getDeviceUuid(context));
        params.put("mac", DeviceUtils.getMacAddress(context));
        params.put("androiduniqueid", DeviceUtils.getAndroidId(context));
        params.put("sign", SignUtils.generateSign(params, config.cps_tg_key));
        params.put("oaid", AndroidOAIDAPI.getInstance().getOAID());
        postReport(context, "https://report.example/Device/install", params);
        // Runs right after the asynchronous install post is issued, so the new install report and
        // a resend of an older stored install query can be in flight at the same time.
        retryFailedReports(context);
    }

    /**
     * Same fields as reportAdClick, sent to the click-success endpoint.
     */
    public void reportAdClickSuccess(Context context, CommonAppInitParams config, String adPosition) {
        Map<String, Object> params = new HashMap<>();
        params.put("gid", config.cps_gid);
        params.put("device", DeviceUtils.getDeviceModel(context));
        params.put("adposition", adPosition);
        params.put("channel", ChannelUtils.getChannel(context, config.cps_default_channel));
        params.put("os", DeviceUtils.getOsVersion());
        params.put("ts", currentTimestamp());
        params.put("adtype", config.cps_ad_type);
        params.put("device_uuid", DeviceUtils.getDeviceUuid(context));
        params.put("network_state", NetworkUtils.getNetworkState(context));
        params.put("device_ua", DeviceUtils.getUserAgent());
        params.put("imei", DeviceUtils.getImei(context));
        params.put("mac", DeviceUtils.getMacAddress(context));
        params.put("androiduniqueid", DeviceUtils.getAndroidId(context));
        params.put("sign", SignUtils.generateSign(params, config.cps_tg_key));
        params.put("oaid", AndroidOAIDAPI.getInstance().getOAID());
        postReport(context, "https://report.example/device/adclicksuccess", params);
    }

    /**
     * Same fields as reportAdClick, sent to the download-click endpoint.
     */
    public void reportDownloadClick(Context context, CommonAppInitParams config, String adPosition) {
        Map<String, Object> params = new HashMap<>();
        params.put("gid", config.cps_gid);
        params.put("device", DeviceUtils.getDeviceModel(context));
        params.put("adposition", adPosition);
        params.put("channel", ChannelUtils.getChannel(context, config.cps_default_channel));
        params.put("os", DeviceUtils.getOsVersion());
        params.put("ts", currentTimestamp());
        params.put("adtype", config.cps_ad_type);
        params.put("device_uuid", DeviceUtils.getDeviceUuid(context));
        params.put("network_state", NetworkUtils.getNetworkState(context));
        params.put("device_ua", DeviceUtils.getUserAgent());
        params.put("imei", DeviceUtils.getImei(context));
        params.put("mac", DeviceUtils.getMacAddress(context));
        params.put("androiduniqueid", DeviceUtils.getAndroidId(context));
        params.put("sign", SignUtils.generateSign(params, config.cps_tg_key));
        params.put("oaid", AndroidOAIDAPI.getInstance().getOAID());
        postReport(context, "https://report.example/device/addownclick", params);
    }

    // Resends reports whose queries were stored after a failed upload
    public void retryFailedReports(Context context) {
        // Maps each of the five report endpoints to its stored query, or to an empty string when
        // nothing was saved for it.
        Map<String, String> urls = new HashMap<>();
        urls.put("https://report.example/Device/install", PrefsHelper.getValue(context, "https://report.example/Device/install", ""));
        urls.put("https://report.example/Device/login_log", PrefsHelper.getValue(context, "https://report.example/Device/login_log", ""));
        urls.put("https://report.example/device/adclick", PrefsHelper.getValue(context, "https://report.example/device/adclick", ""));
        urls.put("https://report.example/device/adclicksuccess", PrefsHelper.getValue(context, "https://report.example/device/adclicksuccess", ""));
        urls.put("https://report.example/device/addownclick", PrefsHelper.getValue(context, "https://report.example/device/addownclick", ""));
        for (Map.Entry<String, String> entry : urls.entrySet()) {
            String url = entry.getKey();
            String query = entry.getValue();
            // An empty value means no failed report is pending for that endpoint, so no request is
            // made.
            if (TextUtils.isEmpty(query)) continue;
            // The stored query is appended directly to the endpoint URL and sent as a GET, not as
            // the form POST that first failed.
            AsyncRequests.getAsync(url + query, new ResultListener() {
                @Override
                public void onSuccess(String requestUrl, Object jsonContent) {
                    try {
                        JSONObject jsonObject = new JSONObject(jsonContent.toString());
                        // getInt and getString throw JSONException when code, msg or data is
                        // missing, so the stored query is cleared only for replies that carry all
                        // three; the code value itself is never compared.
                        int code = jsonObject.getInt("code");
                        String msg = jsonObject.getString("msg");
                        String data = jsonObject.getString("data");
                        // Removes the pending entry under the bare endpoint URL from the loop, not
                        // under requestUrl.
                        PrefsHelper.removeValues(context, url);
                        LogUtils.i("(数据补救)请求地址-->" + requestUrl + "\n返回结果-->" + jsonContent.toString());
                    } catch (JSONException e) {
                        LogUtils.e("(数据补救失败)",requestUrl,e);
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String requestUrl, Throwable e) {
                    // The stored query is left in place, so the next retryFailedReports call sends
                    // it again.
                    LogUtils.e("(数据补救失败)",requestUrl,e);
                }
            });
        }
    }
}
