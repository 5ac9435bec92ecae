package com.bravavik.android.nativead;

import android.content.Context;
import android.webkit.WebView;

/** Stand-in for the ad SDK's web view: a WebView with JavaScript on. */
public class AdWebView extends WebView {

    public AdWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
    }
}
