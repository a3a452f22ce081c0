/*
 * Stand-in for the ad SDK com.windmill.sdk (an ad service; not rebuilt here): the app's own
 * drawing of a self-rendered native ad.
 */
package com.windmill.sdk.natives;

import android.content.Context;
import android.view.View;

public interface WMNativeAdRender<T extends WMNativeAdData> {
    View createView(Context context);

    void renderAdView(View view, T adData);
}
