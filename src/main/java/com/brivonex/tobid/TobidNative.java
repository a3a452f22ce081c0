/*
 * Loads native feed ads and places the first returned ad into a caller container, through one
 * shared instance. loadNative sizes the request from the screen width and asks for AD_COUNT ads;
 * onFeedAdLoad keeps the returned list so hideNative can destroy it later. showNative takes the
 * first ad and binds its listeners, then either renders an express ad or connects a self-rendered
 * ad into a WMNativeAdContainer; with no ads it starts a load. hideNative hides the container,
 * destroys the ads and the loader, and loads a fresh batch, so the calls must run in the order
 * load, show, hide.
 */
package com.brivonex.tobid;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.brivonex.utils.AppUtils;
import com.brivonex.utils.LogUtil;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.natives.WMNativeAd;
import com.windmill.sdk.natives.WMNativeAdContainer;
import com.windmill.sdk.natives.WMNativeAdData;
import com.windmill.sdk.natives.WMNativeAdRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TobidNative implements WMNativeAd.NativeAdLoadListener{

	private static TobidNative _instance = null;
	public String TAG = "tobid_dev";
	private WMNativeAd nativeAd;
	/**
	 * Set only by onFeedAdLoad, and only to a non-empty list; hideNative destroys each entry.
	 */
	private List<WMNativeAdData> nativeAdDataList;
	private ViewGroup adContainer;
	public Activity mActivity = null;
	int screenHeight;
	int screenWidth;
    private String userID = "12345678";
	private int AD_COUNT = 3; //一次请求返回广告数量
	
	public static TobidNative getInstance(){
		if(_instance == null){
			_instance = new TobidNative();
		}
		return _instance;
	}
	
	public void loadNative(Activity activity,String nativeID){

		this.mActivity = activity;
		screenHeight = AppUtils.getInstance().getScreenSize(this.mActivity,1);
		screenWidth = AppUtils.getInstance().getScreenSize(this.mActivity,0);
		
		// Width is the screen width less 20 px, sent as a string: a screen 1080 px wide gives
		// "1060". Height is sent as the integer 0.
		final Map<String, Object> options = new HashMap<>();
		//期望广告宽度（单位为px）
		options.put("ad_key_width",  String.valueOf(screenWidth - 20 ));
		//期望广告高度（单位为px）
		options.put("ad_key_height", 0 );
		options.put("user_id", userID);
		WMNativeAdRequest request = new WMNativeAdRequest(IDDefine.NativeID,userID,AD_COUNT,options);

		// Replaces any previous loader; only hideNative destroys a loader, just before its own
		// reload.
		nativeAd = new WMNativeAd(mActivity, request);

		//调用loadAd方法拉取广告
		nativeAd.loadAd(this);
		LogUtil.d(TAG, "loadNative");
	}
	
	public void showNative(Activity activty,ViewGroup bannerContainer,String nativeID) {

		this.adContainer = bannerContainer;
		// The list is read straight from the loader, so loadNative must have run first; while ads
		// are present, every call shows the same first ad again.
		final List<WMNativeAdData> adDataList = nativeAd.getNativeADDataList();
		if (adDataList != null && adDataList.size() > 0) {
			WMNativeAdData ad = adDataList.get(0);
			bindListener(ad,IDDefine.NativeID);
			
			if (ad.isExpressAd()) {
				// The express view is added at once, and onADRenderSuccess later replaces the
				// container's children with the rendered view.
				ad.render();
				View adView = ad.getExpressAdView();
				if (adContainer != null) {
					adContainer.removeAllViews();
					adContainer.addView(adView);
					adContainer.setVisibility(View.VISIBLE);
				}
			} else {
				// A new wrapper is made on each call and replaces whatever the container held.
				WMNativeAdContainer container = new WMNativeAdContainer(activty);
				//调用connectAdToView方法进行渲染；
				ad.connectAdToView(activty,container,new NativeAdDemoRender());
				if (adContainer != null) {
					adContainer.removeAllViews();
					adContainer.addView(container);
					adContainer.setVisibility(View.VISIBLE);
				}
			}
		} else {
			// This load shows nothing; a later showNative call is needed.
			loadNative(activty,IDDefine.NativeID);
		}
	}
	
	/**
	 * 绑定广告：
	 *
	 * @param ad            WMNativeAdData
	 */
	private void bindListener(WMNativeAdData ad,String nativeID) {

		// Each interaction callback only logs, except render success, which swaps the rendered
		// view into the current container.
		ad.setInteractionListener(new WMNativeAdData.NativeAdInteractionListener() {

			@Override
			public void onADExposed(AdInfo nativeADDataRef) {
				//广告曝光
				LogUtil.d(TAG, "onNativeADExposed"+nativeADDataRef);
			}

			@Override
			public void onADClicked(AdInfo nativeADDataRef) {
				//广告点击
				LogUtil.d(TAG, "onNativeADClicked"+nativeADDataRef);
			}
			
			@Override
			public void onADRenderSuccess(AdInfo nativeADDataRef, View adView, float adWidth, float adHeight) {
				//广告渲染成功
				if(adContainer!=null){
					adContainer.removeAllViews();
					adContainer.addView(adView);
				}
				LogUtil.d(TAG, "onNativeADRenderSuccess"+nativeADDataRef+":"+adView+":"+adWidth+":"+adHeight);
			}


			@Override
			public void onADError(AdInfo nativeADDataRef, WindMillError error) {
				//广告异常回调
				LogUtil.d(TAG, "onNativeADError"+nativeADDataRef+":"+error);
			}
		});

		//视频类型广告设置视频播放监听
		if (ad.getAdPatternType() == 4) {
			// Media and download listeners only log; they are attached only when the pattern type
			// is 4 or the interaction type is 1.
			ad.setMediaListener(new WMNativeAdData.NativeADMediaListener() {

				@Override
				public void onVideoLoad() {
					LogUtil.d(TAG, "onVideoLoad");
				}

				@Override
				public void onVideoError(WindMillError error) {
					LogUtil.d(TAG, "onVideoError"+error);
				}

				@Override
				public void onVideoStart() {
					LogUtil.d(TAG, "onVideoStart");
				}

				@Override
				public void onVideoPause() {
					LogUtil.d(TAG, "onVideoPause");
				}

				@Override
				public void onVideoResume() {
					LogUtil.d(TAG, "onVideoResume");
				}

				@Override
				public void onVideoCompleted() {
					LogUtil.d(TAG, "onVideoCompleted");
				}

			});
		}

		//下载类型广告设置下载相关监听
		if (ad.getInteractionType() == 1) {
			ad.setDownloadListener(new WMNativeAdData.AppDownloadListener() {
				@Override
				public void onIdle() {
					LogUtil.d(TAG, "onIdle");
				}

				@Override
				public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
					LogUtil.d(TAG, "onDownloadActive");
				}

				@Override
				public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
					LogUtil.d(TAG, "onDownloadPaused");
				}

				@Override
				public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
					LogUtil.d(TAG, "onDownloadFailed");
				}

				@Override
				public void onDownloadFinished(long totalBytes, String fileName, String appName) {
					LogUtil.d(TAG, "onDownloadFinished");
				}

				@Override
				public void onInstalled(String fileName, String appName) {
					LogUtil.d(TAG, "onInstalled");
				}
			});
		}

		// Picking a dislike reason empties the container but leaves it visible and loads nothing
		// new.
		ad.setDislikeInteractionCallback(mActivity, new WMNativeAdData.DislikeInteractionCallback() {
			@Override
			public void onShow() {
				LogUtil.d(TAG, "onShow");
				// 广告已显示
			}

			@Override
			public void onSelected(int i, String s, boolean b) {
				// 用户选择了某个不喜欢该广告的理由
				LogUtil.d(TAG, "onSelected"+i+":"+s+":"+b);
				//移除广告view
				if (adContainer != null) {
					adContainer.removeAllViews();
				}
			}

			@Override
			public void onCancel() {
				// 取消dislike弹窗
				LogUtil.d(TAG, "onCancel");
			}
		});

	}
	
	public void hideNative() {
		// adContainer is set only by showNative, so this must not run before a show.
		adContainer.setVisibility(View.GONE);
		if (nativeAdDataList != null && nativeAdDataList.size() > 0) {
			for (WMNativeAdData ad : nativeAdDataList) {
				if (ad != null) {
					ad.destroy();
				}
			}
		}
		if (nativeAd != null) {
			nativeAd.destroy();
		}
		// Reloads with the activity from the last load.
		loadNative(mActivity,IDDefine.NativeID);

	}
	
	/**
	 * 广告请求失败的回调
	 */
	@Override
	public void onError(WindMillError windMillError, String placementId) {
		LogUtil.d(TAG, "onNativeError:"+windMillError.toString() + ":" + placementId);
	}
	
	/**
	 * 广告拉取成功的回调
	 */
	@Override
	public void onFeedAdLoad(String placementID) {
		// An empty or null list leaves the earlier list in place.
		List<WMNativeAdData> ads = nativeAd.getNativeADDataList();
		if (ads != null && ads.size() > 0) {
			nativeAdDataList = ads;
		}
		LogUtil.d(TAG, "onNativeFeedAdLoad"+placementID);
	}
	
}
