package com.bravavik.android.base.util.xpopup;

import android.content.Context;

import com.bravavik.android.base.util.xpopup.core.BasePopupView;
import com.bravavik.android.base.util.xpopup.interfaces.XPopupCallback;

/** Stand-in for the popup library's entry point: a builder that keeps options for a popup. */
public class XPopup {

    public static class Builder {

        private final BasePopupView.Options options = new BasePopupView.Options();

        public Builder(Context context) {
        }

        public Builder dismissOnBackPressed(boolean value) {
            options.dismissOnBackPressed = value;
            return this;
        }

        public Builder dismissOnTouchOutside(boolean value) {
            options.dismissOnTouchOutside = value;
            return this;
        }

        public Builder autoDismiss(boolean value) {
            options.autoDismiss = value;
            return this;
        }

        public Builder enableDrag(boolean value) {
            options.enableDrag = value;
            return this;
        }

        public Builder hasShadowBg(boolean value) {
            options.hasShadowBg = value;
            return this;
        }

        public Builder setPopupCallback(XPopupCallback callback) {
            options.callback = callback;
            return this;
        }

        /** Hands the kept options and callback to the popup and returns it. */
        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.setOptions(options);
            return popupView;
        }
    }
}
