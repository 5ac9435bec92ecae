package com.lanrenia.smsdk.api.callback;

/**
 * Result of the slider captcha.
 */
public interface CaptchaMatchCallback {
    /**
     * One of the two outcomes; matchFailed is the other.
     */
    void matchSuccess();

    void matchFailed();
}
