/*
 * Reduces the active network reported by ConnectivityManager to a short label; a missing network,
 * or one not yet connected, counts as no network.
 */
package com.lanrenia.smsdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
    /**
     * "wifi", "mobile" or "none", from the type of the active network.
     */
    public static String getNetworkState(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return "mobile";
        }
        // A connected network of any other type, such as ethernet, also gives "none", the same as
        // having no connection.
        return "none";
    }
}
