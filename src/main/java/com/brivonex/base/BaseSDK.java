package com.brivonex.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.KeyEvent;

/**
 * What every module's ThirdSDK answers: the application and activity lifecycle that SDKMgr
 * forwards to it by reflection.
 */
public interface BaseSDK {
    void appOnCreate(Application application);

    void init(Context context);

    /**
     * AppActivity calls onCreate before init, and calls both again after the game center.
     */
    void onCreate(Activity activity);

    void onStart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onDestroy(Activity activity);

    /**
     * True means a module used the key, so the activity skips its own handling.
     */
    boolean onKeyDown(int keyCode, KeyEvent event);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
