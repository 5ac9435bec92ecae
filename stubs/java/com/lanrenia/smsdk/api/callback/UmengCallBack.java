package com.lanrenia.smsdk.api.callback;

/**
 * Stand-in for the Umeng push registration callback: the device token on success, an error code
 * and reason on failure.
 */
public interface UmengCallBack {
    void onSuccess(String deviceToken);

    void onFailure(String code, String reason);
}
