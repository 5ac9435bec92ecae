package com.lanrenia.smsdk.api.callback;

/**
 * Result of a WeChat share.
 */
public interface ShareCallback {
    /**
     * Unlike LoginCallback, the error outcome here carries no message.
     */
    void shareSuccess();

    void shareCancel();

    void shareError();
}
