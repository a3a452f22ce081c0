/*
 * Stand-in for the ad SDK com.windmill.sdk (an ad service; not rebuilt here): the frame that a
 * self-rendered native ad is drawn into.
 */
package com.windmill.sdk.natives;

import android.content.Context;
import android.widget.FrameLayout;

public class WMNativeAdContainer extends FrameLayout {
    public WMNativeAdContainer(Context context) {
        super(context);
    }
}
