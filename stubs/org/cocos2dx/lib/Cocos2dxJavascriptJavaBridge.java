/*
 * Stand-in for the Cocos2d-x engine's Java-to-script bridge (the engine is a host program and is
 * not rebuilt here). There is no script engine: each script is logged under the tag
 * "Cocos2dxJSBridge", so a run can read what the game would receive.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "Cocos2dxJSBridge";

    /**
     * Logs only, where the engine runs the script.
     */
    public static void evalString(String script) {
        Log.d(TAG, script);
    }
}
