/*
 * Stand-in for the ad SDK com.windmill.sdk (an ad service; not rebuilt here): shown, the
 * placeholder video covers the activity and plays; the reward comes after a short play time, then
 * the play ends. Its close button closes it at any time, with no reward before that.
 */
package com.windmill.sdk.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.windmill.sdk.WMStandIn;
import com.windmill.sdk.models.AdInfo;

import java.util.HashMap;

public class WMRewardAd {
    static final long PLAY_MS = 3000;

    private final WMRewardAdRequest request;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private WMRewardAdListener listener;
    private boolean ready;
    private View view;
    private AdInfo info;

    public WMRewardAd(Activity activity, WMRewardAdRequest request) {
        this.request = request;
    }

    public void setRewardedAdListener(WMRewardAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final String placementId = request.getPlacementId();
        WMStandIn.load(placementId, () -> {
            ready = true;
            listener.onVideoAdLoadSuccess(placementId);
        }, error -> listener.onVideoAdLoadError(error, placementId));
    }

    /** True from the load until it is shown. */
    public boolean isReady() {
        return ready;
    }

    public void show(Activity activity, HashMap<String, String> options) {
        ready = false;
        info = WMStandIn.info(request.getPlacementId());
        activity.runOnUiThread(() -> {
            view = WMStandIn.placeholder(activity, 0xFF2E7D32, info.getPlacementId(), "关闭", this::close);
            WMStandIn.cover(activity, view);
            listener.onVideoAdPlayStart(info);
            handler.postDelayed(() -> {
                listener.onVideoRewarded(info, new WMRewardInfo());
                listener.onVideoAdPlayEnd(info);
            }, PLAY_MS);
        });
    }

    private void close() {
        handler.removeCallbacksAndMessages(null);
        WMStandIn.remove(view);
        listener.onVideoAdClosed(info);
    }
}
