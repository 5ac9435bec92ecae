package org.cocos2dx.lib;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Cocos2d-x engine helper: there is no GL thread here, so runOnGLThread posts
 * the task to the main looper.
 */
public class Cocos2dxHelper {

    private static final Handler GL_HANDLER = new Handler(Looper.getMainLooper());

    public static void runOnGLThread(Runnable runnable) {
        // Cocos2d-x queues this to its GL render thread; here it runs on the UI thread.
        GL_HANDLER.post(runnable);
    }
}
