/*
 * Stand-in for the ad SDK com.windmill.sdk (an ad service; not rebuilt here): what every ad
 * request carries. The placeholders use only the placement id.
 */
package com.windmill.sdk;

import java.util.Map;

public class WMAdRequest {
    private final String placementId;

    public WMAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }
}
