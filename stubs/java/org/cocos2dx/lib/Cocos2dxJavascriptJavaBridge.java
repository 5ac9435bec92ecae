package org.cocos2dx.lib;

import android.util.Log;

/**
 * Stand-in for the Cocos2d-x Java-to-JS bridge: there is no JS engine, so evalString logs the
 * script (tag "Cocos2dxJavascriptJavaBridge") for a run to read what the game received.
 */
public class Cocos2dxJavascriptJavaBridge {

    private static final String TAG = "Cocos2dxJavascriptJavaBridge";

    public static void evalString(String script) {
        Log.i(TAG, script);
    }
}
