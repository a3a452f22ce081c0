/*
 * Shows one banner ad inside a container the caller supplies, through one shared instance.
 * loadBanner builds a fresh WMBannerView with this object as its listener and starts a load while
 * the container stays hidden. showBanner attaches that view only once it reports ready, and
 * otherwise starts another load. The listener callbacks only log, so a finished load shows nothing
 * by itself, and hideBanner only hides the container.
 */
package com.brivonex.tobid;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.brivonex.utils.LogUtil;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.banner.WMBannerAdListener;
import com.windmill.sdk.banner.WMBannerAdRequest;
import com.windmill.sdk.banner.WMBannerView;
import com.windmill.sdk.models.AdInfo;

import java.util.HashMap;

public class TobidBanner implements WMBannerAdListener{

	public String TAG = "tobid_dev";
	public Activity mActivity = null;
	
	/**
	 * Created lazily by getInstance on its first call; every caller then shares the same view and
	 * container.
	 */
	private static TobidBanner _instance = null;
	private WMBannerView bannerView;
	private ViewGroup mContainer;
	private String userID = "12345678";
	
	public static TobidBanner getInstance(){
		if(_instance == null){
			_instance = new TobidBanner();
		}
		return _instance;
	}
	
	public void loadBanner(Activity mActivity, ViewGroup bannerContainer, String bannerID) {
		
		this.mActivity = mActivity;
		this.mContainer = bannerContainer;
			
		// The container stays hidden until showBanner attaches a ready view, so any earlier banner
		// still inside it is not seen while the new one loads.
		mContainer.setVisibility(View.GONE);
		mContainer.bringToFront();
		
		HashMap<String, Object> options = new HashMap<>();

		bannerView = new WMBannerView(this.mActivity);
		bannerView.setAdListener(this);

		bannerView.setAutoAnimation(true);
		WMBannerAdRequest wmBannerAdRequest = new WMBannerAdRequest(IDDefine.BANNERID, userID, options);
		bannerView.loadAd(wmBannerAdRequest);
	}
	
	public void showBanner(Activity mActivity, ViewGroup bannerContainer) {
		this.mActivity = mActivity;
		this.mContainer = bannerContainer;
		// When the view is not ready, the load started here only prepares it; the container stays
		// hidden, and a later showBanner call is needed to display it.
		if(bannerView != null && bannerView.isReady()){
			if (mContainer != null) {
				mContainer.removeAllViews();
				mContainer.addView(bannerView);
				mContainer.setVisibility(View.VISIBLE);
			}
		}else{
			this.loadBanner(mActivity,bannerContainer,IDDefine.BANNERID);
		}
	}
	
	public void hideBanner(){
		if (mContainer != null) {
			mContainer.setVisibility(View.GONE);
		}
	}

	@Override
	public void onAdLoadSuccess(String s) {
		LogUtil.d(TAG, "onBannerAdLoadSuccess"+s);
	}

	@Override
	public void onAdLoadError(WindMillError windmillError, String s) {
		LogUtil.d(TAG, "onBannerAdLoadError"+windmillError+s);
	}

	@Override
	public void onAdShown(AdInfo adInfo) {
		LogUtil.d(TAG, "onBannerAdShown"+adInfo);
	}

	@Override
	public void onAdClicked(AdInfo adInfo) {
		LogUtil.d(TAG, "onBannerAdClicked"+adInfo);
	}

	@Override
	public void onAdClosed(AdInfo adInfo) {
		LogUtil.d(TAG, "onBannerAdClosed"+adInfo);
	}

	@Override
	public void onAdAutoRefreshed(AdInfo adInfo) {
		LogUtil.d(TAG, "onBannerAdAutoRefreshed"+adInfo);
	}

	@Override
	public void onAdAutoRefreshFail(WindMillError windmillError, String s) {
		LogUtil.d(TAG, "onBannerAdAutoRefreshFail"+windmillError+s);
	}
}
