package com.bravavik.android.base.util;

import android.util.Log;

/** Stand-in for the ad SDK's logger: v/d/e go to android.util.Log under one tag. */
public class FoxBaseLogger {

    public static final String TAG = "FoxBaseLogger";

    private static final FoxBaseLogger INSTANCE = new FoxBaseLogger();

    public static FoxBaseLogger jLog() {
        return INSTANCE;
    }

    public void v(String msg) {
        Log.v(TAG, msg);
    }

    public void d(String msg) {
        Log.d(TAG, msg);
    }

    public void e(String msg) {
        Log.e(TAG, msg);
    }
}
