package com.lanrenia.smsdk.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.lanrenia.smsdk.net.PrefsHelper;

import java.util.UUID;

public class DeviceUtils {
    /**
     * PrefsHelper key under which the generated device uuid is kept.
     */
    public static final String KEY_DEVICE_UUID = "device_uuid";

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * A random UUID made on the first call and kept in the app's preferences afterwards.
     */
    public static String getDeviceUuid(Context context) {
        // Empty means no uuid was generated yet or the preference was cleared; a new one then
        // replaces it.
        String uuid = PrefsHelper.getValue(context, KEY_DEVICE_UUID, "");
        if (TextUtils.isEmpty(uuid)) {
            // Stays the same across launches, but changes once the app's data is cleared.
            uuid = UUID.randomUUID().toString();
            PrefsHelper.saveValue(context, KEY_DEVICE_UUID, uuid);
        }
        return uuid;
    }

    /**
     * The Android id, or the device uuid when there is none.
     */
    public static String getDeviceId(Context context) {
        String androidId = getAndroidId(context);
        // TextUtils.isEmpty also treats null as empty, so a null Android id falls back to the uuid
        // too.
        return TextUtils.isEmpty(androidId) ? getDeviceUuid(context) : androidId;
    }

    public static String getDeviceModel(Context context) {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getUserAgent() {
        // Null when the http.agent system property is not set.
        return System.getProperty("http.agent");
    }

    /**
     * "" on Android 10 and later, which no longer hand the IMEI to apps, and when refused.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // A missing telephony service or a refused permission lands in the catch and gives "".
            return tm.getDeviceId();
        } catch (Exception e) {
            LogUtils.e("获取IMEI失败", e);
            return "";
        }
    }

    /**
     * "" on Android 10 and later, which no longer hand the MAC address to apps, and when refused.
     */
    @SuppressLint("HardwareIds")
    public static String getMacAddress(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return "";
        }
        try {
            // The application context keeps an Activity from being held by the WifiManager.
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            return wm.getConnectionInfo().getMacAddress();
        } catch (Exception e) {
            LogUtils.e("获取MAC地址失败", e);
            return "";
        }
    }
}
