package com.bravavik.android.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.bravavik.android.base.util.xpopup.core.BasePopupView;
import com.bravavik.android.nativead.AdWebView;

/**
 * Stand-in for the ad SDK's in-place activity popup: a popup whose content holds an AdWebView
 * loading the url, a back view and a ProgressBar.
 */
public class PopupActivityDialog extends BasePopupView {

    private final AdWebView webView;
    private final View backView;
    private final ProgressBar progressBar;

    /** The ad slot id and key are accepted as the caller passes them; they are not used. */
    public PopupActivityDialog(Context context, String adslotId, String key, String url) {
        super(context);
        FrameLayout content = new FrameLayout(context);
        webView = new AdWebView(context);
        content.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        backView = new View(context);
        content.addView(backView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        progressBar = new ProgressBar(context);
        content.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setPopupContentView(content);
        webView.loadUrl(url);
    }

    public void setBackVisibility(boolean visible) {
        backView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setProgressBarVisibility(boolean visible) {
        progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public AdWebView getWebView() {
        return webView;
    }
}
