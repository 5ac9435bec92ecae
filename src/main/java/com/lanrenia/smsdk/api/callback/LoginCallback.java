package com.lanrenia.smsdk.api.callback;

import java.util.Map;

/**
 * Result of a WeChat login.
 */
public interface LoginCallback {
    /**
     * Spelled with a capital L, unlike its siblings; implementations must match it exactly.
     */
    void LoginSuccess(Map<String, String> map);

    void loginCancel();

    void loginError(String msg);
}
