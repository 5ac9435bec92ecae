package com.bravavik.android.base.util;

import com.blankj.utilcode.util.SPUtils;

/** Stand-in for the ad SDK's preferences helper: strings go to utilcode's default SPUtils. */
public class FoxBaseSPUtils {

    private static final FoxBaseSPUtils INSTANCE = new FoxBaseSPUtils();

    public static FoxBaseSPUtils getInstance() {
        return INSTANCE;
    }

    public void setString(String key, String value) {
        SPUtils.getInstance().put(key, value);
    }
}
