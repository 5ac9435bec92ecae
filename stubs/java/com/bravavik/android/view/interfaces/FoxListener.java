package com.bravavik.android.view.interfaces;

/**
 * Stand-in for the Fox ad SDK's ad view listener.
 */
public interface FoxListener {
    void onReceiveAd();

    void onFailedToReceiveAd(int code, String reason);

    void onAdActivityClose(String data);

    void onAdExposure();

    void onAdClick();

    void onCloseClick();

    void onLoadFailed();
}
