package com.lanrenia.smsdk.net;

import android.os.Handler;
import android.os.Looper;

/**
 * Queues runnables onto the main thread through one Handler, created lazily on first use and kept
 * for later posts.
 */
public abstract class MainThreadDispatcher {
    public Handler handler;
    public void runOnMainThread(Runnable runnable) {
        if (handler==null){
            handler = new Handler(Looper.getMainLooper());
        }
        handler.post(runnable);
    }
}
