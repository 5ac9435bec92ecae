package com.bravavik.android.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bravavik.android.nativead.AdWebView;

/** Stand-in for the ad SDK's web activity: shows the url from its intent in an AdWebView. */
public class FoxActivity extends Activity {

    public static final String EXTRA_KEY = "key";
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TYPE = "type";

    /** Starts FoxActivity with the key, url and type as extras. */
    public static void starActivity(Activity activity, String key, String url, int type) {
        Intent intent = new Intent(activity, FoxActivity.class);
        intent.putExtra(EXTRA_KEY, key);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TYPE, type);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdWebView webView = new AdWebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
