package com.brivonex.base;

import android.view.ViewGroup;

import com.brivonex.commonlib.LLWApi;

/**
 * The ad calls that SDKMgr fans out to the modules listed in LLWConfig.Ads.
 */
public interface AdSDK {
    /**
     * Each module picks its own splash; nothing is passed in.
     */
    void showSplash();

    /**
     * The banner goes into container; hideBanner takes it down again.
     */
    void showBanner(LLWApi.LLWCallback callback, ViewGroup container, String param);

    void hideBanner();

    void showInter(String param);

    /**
     * Ads finish later, so results arrive through the callback.
     */
    void showVideo(LLWApi.LLWCallback callback, String param);

    void showFullScreen(LLWApi.LLWCallback callback, String param);

    void showNative(LLWApi.LLWCallback callback, ViewGroup container, String param);

    void hideNative();

    void responseNative(String param);
}
