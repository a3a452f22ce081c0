/*
 * Stand-in for the ad SDK com.windmill.sdk (an ad service; not rebuilt here).
 */
package com.windmill.sdk.splash;

import com.windmill.sdk.WMAdRequest;

import java.util.Map;

public class WMSplashAdRequest extends WMAdRequest {
    private boolean disableAutoHideAd;

    public WMSplashAdRequest(String placementId, String userId, Map<String, Object> options) {
        super(placementId, userId, options);
    }

    /** True keeps the ad on screen after it closed; the app then moves on by itself. */
    public void setDisableAutoHideAd(boolean disableAutoHideAd) {
        this.disableAutoHideAd = disableAutoHideAd;
    }

    boolean isDisableAutoHideAd() {
        return disableAutoHideAd;
    }
}
