package com.bravavik.android.base.util.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bravavik.android.base.util.xpopup.interfaces.XPopupCallback;

/**
 * Stand-in for the popup library's base popup: a FrameLayout laid over the activity's content,
 * with its content view as a child.
 */
public class BasePopupView extends FrameLayout {

    /** The options and callback kept from the builder. */
    public static class Options {
        public boolean dismissOnBackPressed = true;
        public boolean dismissOnTouchOutside = true;
        public boolean autoDismiss = true;
        public boolean enableDrag = true;
        public boolean hasShadowBg = true;
        public XPopupCallback callback;
    }

    private Options options = new Options();
    private View contentView;
    private boolean isShow = false;

    public BasePopupView(Context context) {
        super(context);
    }

    public void setOptions(Options options) {
        this.options = options;
    }

    public Options getOptions() {
        return options;
    }

    /** Adds the content view as this popup's child, filling it. */
    protected void setPopupContentView(View view) {
        if (contentView != null) {
            removeView(contentView);
        }
        contentView = view;
        addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public View getPopupContentView() {
        return contentView;
    }

    /** Adds this popup to the activity's content view; the context must be the Activity. */
    public void show() {
        if (isShow) {
            return;
        }
        ViewGroup root = (ViewGroup) ((Activity) getContext()).findViewById(android.R.id.content);
        root.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        isShow = true;
        if (options.callback != null) {
            options.callback.onShow();
        }
    }

    /** Takes this popup off the screen. */
    public void dismiss() {
        if (!isShow) {
            return;
        }
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        isShow = false;
        if (options.callback != null) {
            options.callback.onDismiss();
        }
    }

    public boolean isShow() {
        return isShow;
    }
}
