/*
 * Stand-in for the ad SDK com.windmill.sdk (an ad service; not rebuilt here): a banner view that
 * holds a 50dp placeholder once loaded; its close button hides it. It stays ready once loaded.
 */
package com.windmill.sdk.banner;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.windmill.sdk.WMStandIn;
import com.windmill.sdk.models.AdInfo;

public class WMBannerView extends FrameLayout {
    private WMBannerAdListener listener;
    private boolean ready;
    private AdInfo info;

    public WMBannerView(Context context) {
        super(context);
    }

    public void setAdListener(WMBannerAdListener listener) {
        this.listener = listener;
    }

    /** The placeholder does not animate. */
    public void setAutoAnimation(boolean autoAnimation) {
    }

    public void loadAd(WMBannerAdRequest request) {
        final String placementId = request.getPlacementId();
        WMStandIn.load(placementId, () -> {
            info = WMStandIn.info(placementId);
            removeAllViews();
            addView(WMStandIn.placeholder(getContext(), 0xFFE65100, placementId, "关闭", () -> {
                setVisibility(GONE);
                listener.onAdClosed(info);
            }), ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * getResources().getDisplayMetrics().density));
            ready = true;
            listener.onAdLoadSuccess(placementId);
        }, error -> listener.onAdLoadError(error, placementId));
    }

    public boolean isReady() {
        return ready;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (ready) {
            listener.onAdShown(info);
        }
    }
}
