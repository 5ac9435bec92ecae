package com.bravavik.android.base.util;

import com.blankj.utilcode.util.ScreenUtils;

/** Stand-in for the ad SDK's screen helper: orientation from utilcode's ScreenUtils. */
public class FoxBaseScreenUtils {

    public static boolean isPortrait() {
        return ScreenUtils.isPortrait();
    }
}
