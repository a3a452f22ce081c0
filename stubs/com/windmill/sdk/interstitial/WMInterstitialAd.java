/*
 * Stand-in for the ad SDK com.windmill.sdk (an ad service; not rebuilt here): shown, the
 * placeholder covers the activity and plays; its close button ends the play and closes it.
 */
package com.windmill.sdk.interstitial;

import android.app.Activity;
import android.view.View;

import com.windmill.sdk.WMStandIn;
import com.windmill.sdk.models.AdInfo;

import java.util.HashMap;

public class WMInterstitialAd {
    private final WMInterstitialAdRequest request;
    private WMInterstitialAdListener listener;
    private boolean ready;
    private View view;
    private AdInfo info;

    public WMInterstitialAd(Activity activity, WMInterstitialAdRequest request) {
        this.request = request;
    }

    public void setInterstitialAdListener(WMInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final String placementId = request.getPlacementId();
        WMStandIn.load(placementId, () -> {
            ready = true;
            listener.onInterstitialAdLoadSuccess(placementId);
        }, error -> listener.onInterstitialAdLoadError(error, placementId));
    }

    /** True from the load until it is shown. */
    public boolean isReady() {
        return ready;
    }

    public void show(Activity activity, HashMap<String, String> options) {
        ready = false;
        info = WMStandIn.info(request.getPlacementId());
        activity.runOnUiThread(() -> {
            view = WMStandIn.placeholder(activity, 0xFF6A1B9A, info.getPlacementId(), "关闭", this::close);
            WMStandIn.cover(activity, view);
            listener.onInterstitialAdPlayStart(info);
        });
    }

    private void close() {
        WMStandIn.remove(view);
        listener.onInterstitialAdPlayEnd(info);
        listener.onInterstitialAdClosed(info);
    }
}
