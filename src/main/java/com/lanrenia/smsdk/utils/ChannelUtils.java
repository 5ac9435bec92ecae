package com.lanrenia.smsdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;

public class ChannelUtils {
    /**
     * The "CHANNEL" application meta-data of the manifest, or "" when it is missing or empty.
     */
    public static String getChannel(Context context) {
        return getChannel(context, "");
    }

    /**
     * The "CHANNEL" application meta-data of the manifest, or fallback when it is missing or
     * empty.
     */
    public static String getChannel(Context context, String fallback) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the application declares no meta-data at all.
            if (info.metaData != null) {
                Object channel = info.metaData.get("CHANNEL");
                // toString also accepts a numeric CHANNEL, which the manifest hands over as an
                // Integer.
                if (channel != null && !TextUtils.isEmpty(channel.toString())) {
                    return channel.toString();
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.e("读取渠道号失败", e);
        }
        // Reached for a missing or empty value and when the lookup fails.
        return fallback;
    }
}
