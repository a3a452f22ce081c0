/*
 * Stand-in for the ad SDK com.windmill.sdk (an ad service; not rebuilt here). Its ads are plain
 * placeholders: loads fail until startWithAppId had a non-empty app id, and for an empty
 * placement id; other loads succeed, posted on the main thread.
 */
package com.windmill.sdk;

import android.content.Context;

public class WindMillAd {
    private static WindMillAd sharedAds;
    boolean started;

    public static WindMillAd sharedAds() {
        if (sharedAds == null) {
            sharedAds = new WindMillAd();
        }
        return sharedAds;
    }

    /** The placeholders are the same for every audience. */
    public void setAdult(boolean adult) {
    }

    /** The placeholders are not personalised. */
    public void setPersonalizedAdvertisingOn(boolean on) {
    }

    public void startWithAppId(Context context, String appId) {
        if (appId != null && !appId.isEmpty()) {
            started = true;
        }
    }
}
