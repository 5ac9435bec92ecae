package com.bravavik.android.view.base;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

/**
 * Stand-in for the Fox ad SDK entry point: init records the app key that FoxWallView needs
 * before it shows its placeholder ad; the secret is not kept.
 */
public class FoxSDK {

    private static final String TAG = "FoxSDK";

    private static String appKey;

    public static void init(Application application, String key, String secret) {
        appKey = key;
        Log.i(TAG, "init: key=" + key);
    }

    /** True once init was called with a non-empty key. */
    public static boolean isReady() {
        return !TextUtils.isEmpty(appKey);
    }
}
