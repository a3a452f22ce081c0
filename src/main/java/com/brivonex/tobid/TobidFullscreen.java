/*
 * Plays a full-screen interstitial ad and reports its outcome to a caller callback, through one
 * shared instance. loadFullscreen replaces the ad object with a new one bound to this listener and
 * starts its load. showFullscreen plays that ad if it is ready, and otherwise only starts a load.
 * On close the callback gets 1 and the next ad is loaded at once, and on a play error it gets -1;
 * other events are only logged.
 */
package com.brivonex.tobid;

import android.app.Activity;

import com.brivonex.commonlib.LLWApi;
import com.brivonex.utils.LogUtil;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.interstitial.WMInterstitialAd;
import com.windmill.sdk.interstitial.WMInterstitialAdListener;
import com.windmill.sdk.interstitial.WMInterstitialAdRequest;
import com.windmill.sdk.models.AdInfo;

import java.util.HashMap;

import org.json.JSONObject;

public class TobidFullscreen implements WMInterstitialAdListener{

	private static TobidFullscreen _instance = null;
	private String userID = "12345678";
	public String TAG = "tobid_dev";
	private WMInterstitialAd fullscreenAd;
	public Activity mActivity = null;
	/**
	 * Set by each showFullscreen call and replaced by the next one; it must be set before any
	 * close or play error arrives, since both use it without a null check.
	 */
	private LLWApi.LLWCallback mCallback;
	private String adid;
	
	public static TobidFullscreen getInstance(){
		if(_instance == null){
			_instance = new TobidFullscreen();
		}
		return _instance;
	}
	
	public void loadFullscreen(Activity activity,String fullscreenID) {
		this.mActivity = activity;

		final HashMap<String, Object> options = new HashMap<>();

		WMInterstitialAdRequest request = new WMInterstitialAdRequest(IDDefine.FullScreenID,userID,options);
		fullscreenAd = new WMInterstitialAd(mActivity, request);
		fullscreenAd.setInterstitialAdListener(this);

		if (fullscreenAd != null) {
			fullscreenAd.loadAd();
		}
	}
	public void showFullscreen(Activity activity,String interID,LLWApi.LLWCallback callback) {
		// The listener answers the callback when the ad closes or fails to play; the id is stored
		// but never read.
		this.mCallback = callback;
		adid = interID;
		if (fullscreenAd != null && fullscreenAd.isReady()) {
			HashMap<String, String> options = new HashMap<>();
			fullscreenAd.show(activity, options);
		} else{
			loadFullscreen(activity,IDDefine.FullScreenID);
		}
	}

	@Override
	public void onInterstitialAdLoadSuccess(String placementId) {
		LogUtil.d(TAG, "fullscreen onInterstitialAdLoadSuccess"+placementId);
	}

	@Override
	public void onInterstitialAdPlayStart(AdInfo adInfo) {
		LogUtil.d(TAG, "fullscreen onInterstitialAdPlayStart"+adInfo);
	}

	@Override
	public void onInterstitialAdPlayEnd(AdInfo adInfo) {
		LogUtil.d(TAG, "fullscreen onInterstitialAdPlayEnd"+adInfo);
	}

	@Override
	public void onInterstitialAdClicked(AdInfo adInfo) {
		LogUtil.d(TAG, "fullscreen onInterstitialAdClicked"+adInfo);
	}

	@Override
	public void onInterstitialAdClosed(AdInfo adInfo) {
		LogUtil.d(TAG, "fullscreen onInterstitialAdClosed"+adInfo);
		mCallback.onFinished(1, new JSONObject());
		// The reload uses the activity from the last load, not the one passed to showFullscreen.
		loadFullscreen(mActivity,IDDefine.FullScreenID);
	}

	@Override
	public void onInterstitialAdLoadError(WindMillError windMillError, String placementId) {
		LogUtil.d(TAG, "fullscreen onInterstitialAdLoadError"+windMillError+placementId);
	}

	@Override
	public void onInterstitialAdPlayError(WindMillError windMillError, String placementId) {
		LogUtil.d(TAG, "fullscreen onInterstitialAdPlayError"+windMillError+placementId);
		mCallback.onFinished(-1, new JSONObject());
	}

}
