package com.lanrenia.smsdk.widget;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the page named by the "HOME_URL" extra; back goes through the page history first.
 */
public class WebActivity extends Activity {
    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in code with no layout; webView is set before any back press can reach it.
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this WebView instead of an external browser.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        // The url is read only from the starting intent; this activity does not override
        // onNewIntent.
        webView.loadUrl(getIntent().getStringExtra("HOME_URL"));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
