/*
 * Part of the stand-in for the ad SDK com.windmill.sdk (an ad service; not rebuilt here), not of
 * its surface: the load rule and the placeholder views that every ad type shares.
 */
package com.windmill.sdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.windmill.sdk.models.AdInfo;

import java.util.function.Consumer;

public final class WMStandIn {
    /** The network the placeholders report, and its eCPM, a decimal string as networks give it. */
    static final int NETWORK_ID = 29;
    static final String ECPM = "1500.50";

    private WMStandIn() {
    }

    /**
     * Posts the result on the main thread: failed until the SDK was started with an app id, or
     * for an empty placement id; loaded otherwise.
     */
    public static void load(String placementId, Runnable loaded, Consumer<WindMillError> failed) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!WindMillAd.sharedAds().started) {
                failed.accept(new WindMillError(600, "the SDK was not started with an app id"));
            } else if (placementId == null || placementId.isEmpty()) {
                failed.accept(new WindMillError(601, "empty placement id"));
            } else {
                loaded.run();
            }
        });
    }

    public static AdInfo info(String placementId) {
        return new AdInfo(placementId, NETWORK_ID, ECPM);
    }

    /** A solid colour with "广告" and the placement id, and a close or skip button at the top right. */
    public static View placeholder(Context context, int color, String placementId, String button, Runnable onButton) {
        FrameLayout view = new FrameLayout(context);
        view.setBackgroundColor(color);
        TextView text = new TextView(context);
        text.setText("广告 " + placementId);
        text.setTextColor(Color.WHITE);
        text.setTextSize(20);
        view.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        Button close = new Button(context);
        close.setText(button);
        close.setOnClickListener(v -> onButton.run());
        view.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return view;
    }

    /** Lays the view over the whole activity. */
    public static void cover(Activity activity, View view) {
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public static void remove(View view) {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
