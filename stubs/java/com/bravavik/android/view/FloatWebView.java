package com.bravavik.android.view;

import android.content.Context;
import android.graphics.Color;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

/**
 * Stand-in for the ad SDK's floating web view: a transparent WebView with JavaScript on whose
 * page reports its areas and events through a JavaScript interface named
 * {@link #JS_INTERFACE_NAME}.
 */
public class FloatWebView extends WebView {

    /** The name the JavaScript interface is added under. */
    public static final String JS_INTERFACE_NAME = "FloatWebBridge";

    /** Events the page reports. */
    public interface OnEventListener {
        void reportEntrancePosition(String areaInfo);

        void reportClosePosition(String areaInfo);

        void reportEntranceData(String clickInfo);

        void close();

        void closeViewHide();
    }

    private OnEventListener onEventListener;
    private boolean consume;

    public FloatWebView(Context context) {
        super(context);
        setBackgroundColor(Color.TRANSPARENT);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new JsInterface(), JS_INTERFACE_NAME);
    }

    public void setOnEventListener(OnEventListener listener) {
        onEventListener = listener;
    }

    public void setConsume(boolean consume) {
        this.consume = consume;
    }

    /** Called by the page; each method hands on to the listener, on the calling thread. */
    public class JsInterface {

        @JavascriptInterface
        public void reportEntrancePosition(String areaInfo) {
            if (onEventListener != null) {
                onEventListener.reportEntrancePosition(areaInfo);
            }
        }

        @JavascriptInterface
        public void reportClosePosition(String areaInfo) {
            if (onEventListener != null) {
                onEventListener.reportClosePosition(areaInfo);
            }
        }

        @JavascriptInterface
        public void reportEntranceData(String clickInfo) {
            if (onEventListener != null) {
                onEventListener.reportEntranceData(clickInfo);
            }
        }

        @JavascriptInterface
        public void close() {
            if (onEventListener != null) {
                onEventListener.close();
            }
        }

        @JavascriptInterface
        public void closeViewHide() {
            if (onEventListener != null) {
                onEventListener.closeViewHide();
            }
        }
    }
}
