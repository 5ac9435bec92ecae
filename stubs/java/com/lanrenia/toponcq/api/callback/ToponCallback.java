package com.lanrenia.toponcq.api.callback;

/**
 * Stand-in for the TopOn ad network's ad event callback.
 */
public interface ToponCallback {
    void onAdLoadSuccess();

    void onAdShow();

    void onError(String message, String adposid);

    void onAdClicked();

    void onAdClose();

    void onAdCompleted();

    void onAdShowFailed();
}
