package com.lanrenia.smsdk.api.data;

/**
 * One app of the exit dialog's referral list; field names match the JSON keys.
 */
public class AppInfo {
    /**
     * Renaming any field stops that JSON key from reaching it, since each name is its key.
     */
    public String icon_url;
    public String apkname;
    public String packageName;
    public String url;
    public String app_des;
}
