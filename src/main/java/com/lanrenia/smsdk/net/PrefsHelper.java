/*
 * Stores, reads and removes string values in one private SharedPreferences file. The file's name
 * comes from the static prefsName field, which all three methods share.
 */
package com.lanrenia.smsdk.net;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {
    /**
     * Read on every call, so reassigning it makes later calls use a different preferences file.
     */
    public static String prefsName;

    public static void removeValues(Context ctx, String... keys) {
        SharedPreferences shares = ctx.getSharedPreferences(prefsName,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shares.edit();
        // With no keys the loop is skipped and apply commits an unchanged editor.
        for (String key : keys) {
            editor.remove(key);
        }
        // apply updates the in-memory values at once and writes to disk in the background.
        editor.apply();
    }
    public static void saveValue(Context ctx, String key, String value) {
        SharedPreferences shares = ctx.getSharedPreferences(prefsName,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shares.edit();
        editor.putString(key, value);
        editor.apply();
    }
    public static String getValue(Context ctx, String key, String defaultValue) {
        SharedPreferences shares =  ctx.getSharedPreferences(prefsName,
                Context.MODE_PRIVATE);
        if (shares == null) {
            return defaultValue;
        }
        // The default is returned when the key is absent.
        return shares.getString(key, defaultValue);
    }
}
