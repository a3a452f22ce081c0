/*
 * Stand-in for the ad SDK com.windmill.sdk (an ad service; not rebuilt here): a request for
 * adCount native ads.
 */
package com.windmill.sdk.natives;

import com.windmill.sdk.WMAdRequest;

import java.util.Map;

public class WMNativeAdRequest extends WMAdRequest {
    private final int adCount;

    public WMNativeAdRequest(String placementId, String userId, int adCount, Map<String, Object> options) {
        super(placementId, userId, options);
        this.adCount = adCount;
    }

    int getAdCount() {
        return adCount;
    }
}
