/*
 * Stand-in for the ad SDK com.windmill.sdk (an ad service; not rebuilt here): the ad that was
 * shown, its placement, the network that served it and its eCPM as the network reports it.
 */
package com.windmill.sdk.models;

public class AdInfo {
    private final String placementId;
    private final int networkId;
    private final String eCPM;

    public AdInfo(String placementId, int networkId, String eCPM) {
        this.placementId = placementId;
        this.networkId = networkId;
        this.eCPM = eCPM;
    }

    public String getPlacementId() {
        return placementId;
    }

    public int getNetworkId() {
        return networkId;
    }

    public String geteCPM() {
        return eCPM;
    }

    @Override
    public String toString() {
        return "AdInfo{placementId=" + placementId + ", networkId=" + networkId + ", eCPM=" + eCPM + "}";
    }
}
