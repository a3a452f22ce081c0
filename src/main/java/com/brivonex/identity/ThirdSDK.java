package com.brivonex.identity;

import android.content.Context;

/**
 * The identity module: WebActivity hands it the screen that is in front.
 */
public class ThirdSDK {
    private static ThirdSDK _instance;
    private Context mContext;

    /**
     * Created on first call and then reused.
     */
    public static ThirdSDK getInstance() {
        if (_instance == null) {
            _instance = new ThirdSDK();
        }
        return _instance;
    }

    /**
     * Replaces any earlier context; the last screen set is the one held.
     */
    public void setContext(Context context) {
        mContext = context;
    }
}
