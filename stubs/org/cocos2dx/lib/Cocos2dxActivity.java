/*
 * Stand-in for the Cocos2d-x engine's activity (the engine is a host program and is not rebuilt
 * here). A plain dark view stands for the game's GL view, and there is no GL thread: runOnGLThread
 * runs the task on the main thread.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

public class Cocos2dxActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View glView = new View(this);
        glView.setBackgroundColor(Color.rgb(0x20, 0x20, 0x30));
        setContentView(glView);
    }

    /**
     * Runs on the main thread, unlike the engine's GL thread.
     */
    public void runOnGLThread(Runnable runnable) {
        runOnUiThread(runnable);
    }
}
