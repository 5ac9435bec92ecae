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

    private XPopupCallback callback;
    private View contentView;
    private boolean isShow = false;

    public BasePopupView(Context context) {
        super(context);
    }

    public void setPopupCallback(XPopupCallback callback) {
        this.callback = callback;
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
        if (callback != null) {
            callback.onShow();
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
        if (callback != null) {
            callback.onDismiss();
        }
    }

    public boolean isShow() {
        return isShow;
    }
}
