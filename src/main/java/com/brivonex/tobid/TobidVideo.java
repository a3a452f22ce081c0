/*
 * Plays rewarded video ads and tells the caller whether the reward was earned, through one shared
 * instance. loadVideo replaces the ad with a new one bound to this listener and loads it.
 * showVideo stores the callback and plays the ad, or, if it is not ready, shows a toast and
 * reloads. Play start clears the reward flag and reports the show, and the reward event sets the
 * flag. On close the next ad is loaded, then the flag decides the answer: 1 plus pay reporting, or
 * -1.
 */
package com.brivonex.tobid;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.brivonex.base.SDKMgr;
import com.brivonex.commonlib.LLWApi;
import com.brivonex.utils.LogUtil;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.reward.WMRewardAd;
import com.windmill.sdk.reward.WMRewardAdListener;
import com.windmill.sdk.reward.WMRewardAdRequest;
import com.windmill.sdk.reward.WMRewardInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TobidVideo implements WMRewardAdListener{

	private static TobidVideo _instance = null;
	public String TAG = "tobid_dev";
	private WMRewardAd rewardVideoAd;
	public Activity mActivity = null;
	private String userID = "12345678";
	JSONObject json;
	/**
	 * Cleared at each play start and set by onVideoRewarded; onVideoAdClosed reads it to pick the
	 * result code.
	 */
	private boolean mAdRewarded = false;
	private LLWApi.LLWCallback mCallback;
	
	public static TobidVideo getInstance(){
		if(_instance == null){
			_instance = new TobidVideo();
		}
		return _instance;
	}
	
	public void loadVideo(Activity activity,String videoID) {
		
		Log.i(TAG,"tobid_dev loadVideo userID = " + userID);
		Log.i(TAG,"tobid_dev loadVideo VideoIDRedbag = " + IDDefine.VideoIDRedbag);
		this.mActivity = activity;

		final Map<String, Object> options = new HashMap<>();
		options.put("user_id", userID);
		WMRewardAdRequest request = new WMRewardAdRequest(IDDefine.VideoIDRedbag,userID,options);
		rewardVideoAd = new WMRewardAd(mActivity, request);
		rewardVideoAd.setRewardedAdListener(this);

		if (rewardVideoAd != null) {
			rewardVideoAd.loadAd();
			Log.i(TAG,"tobid_dev loadVideo loadAd");
		}
	}
	
	public void showVideo(Activity activty,String videoID,LLWApi.LLWCallback callback) {
		this.mCallback = callback;

		if (rewardVideoAd != null && rewardVideoAd.isReady()) {
			HashMap<String, String> options = new HashMap<>();
			rewardVideoAd.show(activty, options);
		} else {
			// With no ad object yet, showVideo does nothing: no load starts and the callback is
			// not answered.
			if(rewardVideoAd != null){
				Toast.makeText(activty, "广告正在准备中", Toast.LENGTH_SHORT).show();
				loadVideo(mActivity,"");
			}
		}
	}

	@Override
	public void onVideoAdLoadSuccess(String placementId) {
		LogUtil.d(TAG, "onVideoAdLoadSuccess"+placementId);
	}

	@Override
	public void onVideoAdLoadError(WindMillError windMillError, String placementId) {
		LogUtil.d(TAG, "onVideoAdLoadError"+windMillError+placementId);

	}

	@Override
	public void onVideoAdPlayStart(AdInfo adInfo) {
		LogUtil.d(TAG, "onVideoAdPlayStart"+adInfo);
		mAdRewarded = false;
		// The "first" flag defaults to true, so event_1 is sent only on the first play start after
		// install or after the preferences are cleared; the flag is then stored as false.
		if (mActivity.getSharedPreferences("SumInfo", Activity.MODE_PRIVATE).getBoolean("first", true)) {
			ReportAd.getInstance().setEvent("event_1");
			SharedPreferences.Editor firstPreEdit = mActivity.getSharedPreferences("SumInfo", Activity.MODE_PRIVATE).edit();
			firstPreEdit.putBoolean("first", false);
			firstPreEdit.apply();
		}
		//广告展示上报
		ReportAd.getInstance().reportAdShow(adInfo.getNetworkId(),adInfo.getPlacementId());
		// Show reporting and reportPurchase run on every play start.
		SDKMgr.getInstance().reportPurchase();
	}

	@Override
	public void onVideoAdPlayError(WindMillError windMillError, String placementId) {
		LogUtil.d(TAG, "onVideoAdPlayError"+windMillError+placementId);
		// A play error answers -1 but starts no reload.
		mCallback.onFinished(-1, new JSONObject());
	}

	@Override
	public void onVideoAdPlayEnd(AdInfo adInfo) {
		LogUtil.d(TAG, "onVideoAdPlayEnd"+adInfo);
	}

	@Override
	public void onVideoAdClicked(AdInfo adInfo) {
		LogUtil.d(TAG, "onVideoAdClicked"+adInfo);
	}

	@Override
	public void onVideoAdClosed(AdInfo adInfo) {
		LogUtil.d(TAG, "onVideoAdClosed"+adInfo);
		// The next ad is loaded before the result is sent.
		loadVideo(mActivity,"");
		json = new JSONObject();
		try {
			// isAdClick is always 1 here, whether or not the ad was clicked; AdID and ecpm come
			// from the closed ad.
			json.putOpt("isAdClick", 1);
			json.putOpt("AdID", adInfo.getPlacementId());
			json.putOpt("ecpm", adInfo.geteCPM());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if(mAdRewarded){
			// The callback is answered before the parse, so it still gets 1 even if a non-numeric
			// eCPM makes Float.parseFloat throw.
			mCallback.onFinished(1, json);
			// eCPM is parsed as a number and divided by 1000, e.g. "2500" gives 2.5 and
			// "1500.50" gives 1.5005.
			float aecpm = Float.parseFloat(adInfo.geteCPM()) / 1000f ;
			ReportAd.getInstance().doReportPay(aecpm);
		}else{
			mCallback.onFinished(-1, json);
			Toast.makeText(mActivity, "观看完整视频才能获取奖励", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onVideoRewarded(AdInfo adInfo, WMRewardInfo wmRewardInfo) {
		LogUtil.d(TAG, "onVideoRewarded"+adInfo+wmRewardInfo);
		mAdRewarded =true;
	}

}
