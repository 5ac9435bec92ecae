package com.bravavik.android.base.util.xpopup;

import android.content.Context;

import com.bravavik.android.base.util.xpopup.core.BasePopupView;
import com.bravavik.android.base.util.xpopup.interfaces.XPopupCallback;

/**
 * Stand-in for the popup library's entry point: a builder that hands its callback to the popup.
 * The stand-in popup neither drags nor dismisses itself and draws no backdrop (hasShadowBg), so
 * the other options change nothing.
 */
public class XPopup {

    public static class Builder {

        private XPopupCallback callback;

        public Builder(Context context) {
        }

        public Builder dismissOnBackPressed(boolean value) {
            return this;
        }

        public Builder dismissOnTouchOutside(boolean value) {
            return this;
        }

        public Builder autoDismiss(boolean value) {
            return this;
        }

        public Builder enableDrag(boolean value) {
            return this;
        }

        public Builder hasShadowBg(boolean value) {
            return this;
        }

        public Builder setPopupCallback(XPopupCallback callback) {
            this.callback = callback;
            return this;
        }

        /** Hands the callback to the popup and returns it. */
        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.setPopupCallback(callback);
            return popupView;
        }
    }
}
