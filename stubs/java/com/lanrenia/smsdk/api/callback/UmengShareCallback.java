package com.lanrenia.smsdk.api.callback;

/**
 * Stand-in for the Umeng WeChat share callback.
 */
public interface UmengShareCallback {
    void shareCancel();

    void shareError();

    void shareSuccess();
}
