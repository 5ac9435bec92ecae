package com.bravavik.android.base.util.xpopup.interfaces;

/** Stand-in for the popup library's callback: told when a popup shows and when it is dismissed. */
public interface XPopupCallback {

    void onShow();

    void onDismiss();
}
