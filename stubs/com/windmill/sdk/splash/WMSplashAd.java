/*
 * Stand-in for the ad SDK com.windmill.sdk (an ad service; not rebuilt here): a placeholder
 * splash shown in the given container, closed by its skip button or after a short countdown.
 */
package com.windmill.sdk.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.windmill.sdk.WMStandIn;
import com.windmill.sdk.models.AdInfo;

/**
 * This stub never calls onSplashAdClicked, unlike the real SDK, which reports taps on its ad
 * through that callback.
 */
public class WMSplashAd {
    static final long COUNTDOWN_MS = 3000;

    private final Activity activity;
    private final WMSplashAdRequest request;
    private final WMSplashAdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean ready;
    private ViewGroup parent;
    private View view;
    private AdInfo info;

    public WMSplashAd(Activity activity, WMSplashAdRequest request, WMSplashAdListener listener) {
        this.activity = activity;
        this.request = request;
        this.listener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    /** A null container shows the splash over the whole activity. */
    public void loadAdAndShow(ViewGroup container) {
        final String placementId = request.getPlacementId();
        WMStandIn.load(placementId, () -> {
            ready = true;
            listener.onSplashAdSuccessLoad(placementId);
            show(container != null ? container : (ViewGroup) activity.findViewById(android.R.id.content));
        }, error -> listener.onSplashAdFailToLoad(error, placementId));
    }

    private void show(ViewGroup parent) {
        this.parent = parent;
        ready = false;
        info = WMStandIn.info(request.getPlacementId());
        view = WMStandIn.placeholder(activity, 0xFF1565C0, info.getPlacementId(), "跳过", this::close);
        parent.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        listener.onSplashAdSuccessPresent(info);
        handler.postDelayed(this::close, COUNTDOWN_MS);
    }

    private void close() {
        if (view == null) {
            return;
        }
        handler.removeCallbacksAndMessages(null);
        if (!request.isDisableAutoHideAd()) {
            parent.removeView(view);
        }
        view = null;
        listener.onSplashClosed(info, null);
    }
}
