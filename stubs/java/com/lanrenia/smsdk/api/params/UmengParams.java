package com.lanrenia.smsdk.api.params;

/**
 * Stand-in for the Umeng analytics/push/sign-in service's init parameters: a plain holder of the
 * values the game SDK hands to UmengAPI.init.
 */
public class UmengParams {
    public boolean isSetLog = false;
    public String umengAppKey = "";
    public String pushSecret = "";
    public String umengWechatAppId = "";
    public String umengWechatAppSecret = "";
    public String umengChannel = "";
}
