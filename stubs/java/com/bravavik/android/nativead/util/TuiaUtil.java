package com.bravavik.android.nativead.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/** Stand-in for the ad SDK's screen helper: the display's short and long side in pixels. */
public class TuiaUtil {

    public static int getScreenShortSide() {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        return Math.min(dm.widthPixels, dm.heightPixels);
    }

    public static int getScreenLongSide() {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        return Math.max(dm.widthPixels, dm.heightPixels);
    }
}
