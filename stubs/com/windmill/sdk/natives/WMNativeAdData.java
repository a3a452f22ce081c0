/*
 * Stand-in for the ad SDK com.windmill.sdk (an ad service; not rebuilt here): one self-rendered
 * placeholder ad, an image ad that opens a page, with a title, description and call-to-action
 * text made from its placement id and index.
 */
package com.windmill.sdk.natives;

import android.app.Activity;
import android.view.View;

import com.windmill.sdk.WMStandIn;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

public class WMNativeAdData {
    private final String placementId;
    private final int index;
    private NativeAdInteractionListener interactionListener;
    private View adView;

    WMNativeAdData(String placementId, int index) {
        this.placementId = placementId;
        this.index = index;
    }

    public String getTitle() {
        return "广告 " + placementId + " #" + (index + 1);
    }

    public String getDesc() {
        return "广告位 " + placementId + " 的第 " + (index + 1) + " 条原生广告";
    }

    public String getCTAText() {
        return "查看 #" + (index + 1);
    }

    public boolean isExpressAd() {
        return false;
    }

    /** Only express ads draw themselves; these are drawn by the app's render. */
    public void render() {
    }

    /** Only express ads have a view of their own. */
    public View getExpressAdView() {
        return null;
    }

    /** Has the render create and fill the ad's view, and puts it in the container. */
    public void connectAdToView(Activity activity, WMNativeAdContainer container, WMNativeAdRender<WMNativeAdData> render) {
        adView = render.createView(activity);
        render.renderAdView(adView, this);
        container.removeAllViews();
        container.addView(adView);
        if (interactionListener != null) {
            interactionListener.onADExposed(WMStandIn.info(placementId));
        }
    }

    public void setInteractionListener(NativeAdInteractionListener listener) {
        interactionListener = listener;
    }

    /** 2, an image; 4 would be a video. */
    public int getAdPatternType() {
        return 2;
    }

    /** 0, opens a page; 1 would be an app download. */
    public int getInteractionType() {
        return 0;
    }

    /** An image ad plays no video. */
    public void setMediaListener(NativeADMediaListener listener) {
    }

    /** An ad that opens a page downloads nothing. */
    public void setDownloadListener(AppDownloadListener listener) {
    }

    /** The placeholder has no dislike button. */
    public void setDislikeInteractionCallback(Activity activity, DislikeInteractionCallback callback) {
    }

    /** Releases the ad: its view leaves the container. */
    public void destroy() {
        WMStandIn.remove(adView);
        adView = null;
        interactionListener = null;
    }

    public interface NativeAdInteractionListener {
        void onADExposed(AdInfo adInfo);

        void onADClicked(AdInfo adInfo);

        void onADRenderSuccess(AdInfo adInfo, View view, float width, float height);

        void onADError(AdInfo adInfo, WindMillError error);
    }

    public interface NativeADMediaListener {
        void onVideoLoad();

        void onVideoError(WindMillError error);

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoCompleted();
    }

    public interface AppDownloadListener {
        void onIdle();

        void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName);

        void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName);

        void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName);

        void onDownloadFinished(long totalBytes, String fileName, String appName);

        void onInstalled(String fileName, String appName);
    }

    public interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
