package com.lanrenia.smsdk.api.callback;

import java.util.Map;

/**
 * Stand-in for the Umeng WeChat sign-in callback.
 */
public interface UmengLoginCallback {
    void LoginSuccess(Map<String, String> map);

    void loginCancel();

    void loginError(String reason);
}
