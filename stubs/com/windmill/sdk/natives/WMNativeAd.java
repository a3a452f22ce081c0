/*
 * Stand-in for the ad SDK com.windmill.sdk (an ad service; not rebuilt here): a load gives the
 * request's count of self-rendered placeholder ads.
 */
package com.windmill.sdk.natives;

import android.content.Context;

import com.windmill.sdk.WMStandIn;
import com.windmill.sdk.WindMillError;

import java.util.ArrayList;
import java.util.List;

public class WMNativeAd {
    private final WMNativeAdRequest request;
    private final List<WMNativeAdData> ads = new ArrayList<>();

    public WMNativeAd(Context context, WMNativeAdRequest request) {
        this.request = request;
    }

    public void loadAd(final NativeAdLoadListener listener) {
        final String placementId = request.getPlacementId();
        WMStandIn.load(placementId, () -> {
            ads.clear();
            for (int i = 0; i < request.getAdCount(); i++) {
                ads.add(new WMNativeAdData(placementId, i));
            }
            listener.onFeedAdLoad(placementId);
        }, error -> listener.onError(error, placementId));
    }

    /** The loaded ads, none before the load. */
    public List<WMNativeAdData> getNativeADDataList() {
        return new ArrayList<>(ads);
    }

    public void destroy() {
        for (WMNativeAdData ad : ads) {
            ad.destroy();
        }
        ads.clear();
    }

    public interface NativeAdLoadListener {
        void onError(WindMillError error, String placementId);

        void onFeedAdLoad(String placementId);
    }
}
