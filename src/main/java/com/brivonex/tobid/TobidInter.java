/*
 * Shows a plain interstitial ad through one shared instance and reports no result back to the
 * caller. loadInter replaces the ad with a new one bound to this listener and starts loading it.
 * showInter plays the ad with fixed scene options when it is ready, and otherwise starts a load
 * instead. Every listener callback only logs.
 */
package com.brivonex.tobid;

import android.app.Activity;

import com.brivonex.utils.LogUtil;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.interstitial.WMInterstitialAd;
import com.windmill.sdk.interstitial.WMInterstitialAdListener;
import com.windmill.sdk.interstitial.WMInterstitialAdRequest;
import com.windmill.sdk.models.AdInfo;

import java.util.HashMap;

public class TobidInter implements WMInterstitialAdListener{

	private static TobidInter _instance = null;
	public String TAG = "tobid_dev";
	/**
	 * While this is null, showInter only starts a load.
	 */
	private WMInterstitialAd interstitialAd;
	public Activity mActivity = null;
	private String userID = "12345678";
	
	public static TobidInter getInstance(){
		if(_instance == null){
			_instance = new TobidInter();
		}
		return _instance;
	}
	
	public void loadInter(Activity activity,String interID) {
		this.mActivity = activity;

		final HashMap<String, Object> options = new HashMap<>();

		WMInterstitialAdRequest request = new WMInterstitialAdRequest(IDDefine.InterID,userID,options);
		interstitialAd = new WMInterstitialAd(mActivity, request);
		interstitialAd.setInterstitialAdListener(this);

		if (interstitialAd != null) {
			interstitialAd.loadAd();
		}
	}
	
	public void showInter(Activity activity,String interID) {
		if (interstitialAd != null && interstitialAd.isReady()) {
			// The scene id and description are fixed strings passed to the SDK with every show.
			HashMap<String, String> options = new HashMap<>();
			options.put("scene_id", "567");
			options.put("scene_desc", "转盘抽奖");
			interstitialAd.show(activity, options);
		} else{
			// Starting a load here shows nothing; the caller must call showInter again once the ad
			// is ready.
			loadInter(activity,IDDefine.InterID);
		}
	}

	@Override
	public void onInterstitialAdLoadSuccess(String placementId) {
		LogUtil.d(TAG, "onInterstitialAdLoadSuccess"+placementId);
	}

	@Override
	public void onInterstitialAdPlayStart(AdInfo adInfo) {
		LogUtil.d(TAG, "onInterstitialAdPlayStart"+adInfo);
	}

	@Override
	public void onInterstitialAdPlayEnd(AdInfo adInfo) {
		LogUtil.d(TAG, "onInterstitialAdPlayEnd"+adInfo);
	}

	@Override
	public void onInterstitialAdClicked(AdInfo adInfo) {
		LogUtil.d(TAG, "onInterstitialAdClicked"+adInfo);
	}

	/**
	 * A close does not preload the next ad, so a new load starts only from loadInter or from
	 * showInter finding no ready ad.
	 */
	@Override
	public void onInterstitialAdClosed(AdInfo adInfo) {
		LogUtil.d(TAG, "onInterstitialAdClosed"+adInfo);
	}

	@Override
	public void onInterstitialAdLoadError(WindMillError windMillError, String placementId) {
		LogUtil.d(TAG, "onInterstitialAdLoadError"+windMillError+placementId);
	}

	@Override
	public void onInterstitialAdPlayError(WindMillError windMillError, String placementId) {
		LogUtil.d(TAG, "onInterstitialAdPlayError"+windMillError+placementId);
	}

}
