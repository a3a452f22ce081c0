/*
 * Starts the WindMill ad SDK from appOnCreate or a direct adInit call, preloads each ad type in
 * init, and then serves show and hide calls by delegating to the Tobid singletons. loadBanner only
 * records the container and parameter that init later passes to the banner load, so it has to come
 * before init to take effect. Placement ids are read from IDDefine at init time. The activity
 * passed to every show call is the static field that init and onResume keep updating.
 */
package com.brivonex.tobid;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.brivonex.base.AdSDK;
import com.brivonex.base.BaseSDK;
import com.brivonex.commonlib.LLWApi;
import com.windmill.sdk.WindMillAd;

/**
 * Adapter that routes the shared ad interface to the Tobid ad classes; of the lifecycle hooks,
 * only onResume does something: the ads show on the resumed activity.
 */
public class ThirdSDK implements BaseSDK, AdSDK {
    public String TAG = "orin";
    private static ThirdSDK _instance = null;
    private String mBannerParam;

    public static ThirdSDK getInstance() {
        if (_instance == null) {
            _instance = new ThirdSDK();
        }
        return _instance;
    }

    @Override
    public void onCreate(Activity activity) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void onStart(Activity activity) {
    }

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onResume(Activity mActivity) {
        // The parameter shares the static field's name, so the class qualifier is what makes this
        // assign the field rather than the parameter itself.
        ThirdSDK.mActivity = mActivity;
    }

    @Override
    public void onDestroy(Activity mActivity) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false leaves key events unconsumed.
        return false;
    }

    @Override
    public void responseNative(String param) {

    }

    @Override
    public void showBanner(LLWApi.LLWCallback callback, ViewGroup mContainer, String param) {
        // All show calls use the static activity set in init and on each resume; calling any of
        // them before init passes a null activity.
        TobidBanner.getInstance().showBanner(mActivity, mContainer);
    }

    @Override
    public void hideBanner() {
        TobidBanner.getInstance().hideBanner();
    }

    @Override
    public void showInter(String param) {
        TobidInter.getInstance().showInter(mActivity, param);
    }

    @Override
    public void showSplash() {

    }

    @Override
    public void showVideo(LLWApi.LLWCallback callback, String param) {
        Log.i(TAG, "orin" + " tobid showVideo param = " + param);
        // Only the video and fullscreen paths pass the caller's callback through to the ad class.
        TobidVideo.getInstance().showVideo(mActivity, param, callback);
    }

    @Override
    public void showNative(LLWApi.LLWCallback callback, ViewGroup mContainer, String param) {
        TobidNative.getInstance().showNative(mActivity, mContainer, param);
    }

    @Override
    public void hideNative() {
        TobidNative.getInstance().hideNative();
    }

    @Override
    public void showFullScreen(LLWApi.LLWCallback callback, String param) {
        TobidFullscreen.getInstance().showFullscreen(mActivity, param, callback);
    }

    @Override
    public void init(Context context) {
        // Preload every ad type with the current activity
        Log.i(TAG, "orin" + " tobid init");
        // The context must be an Activity; any other Context throws ClassCastException here.
        mActivity = (Activity) context;
        TobidBanner.getInstance().loadBanner(mActivity,mBannerView,mBannerParam);
        // The video preload uses VideoIDRedbag; IDDefine.VideoIDOther is not read here.
        TobidVideo.getInstance().loadVideo(mActivity, IDDefine.VideoIDRedbag);
        TobidInter.getInstance().loadInter(mActivity, IDDefine.InterID);
        TobidFullscreen.getInstance().loadFullscreen(mActivity, IDDefine.FullScreenID);
        TobidNative.getInstance().loadNative(mActivity, IDDefine.NativeID);
    }

    @Override
    public void appOnCreate(Application mApplication) {
        Log.i(TAG, "orin" + " tobid appOnCreate");
        adInit(mApplication);
    }

    public void adInit(Application application) {
        Log.i(TAG, "orin" + " tobid adInit");
        WindMillAd.sharedAds().setAdult(true);
        WindMillAd.sharedAds().setPersonalizedAdvertisingOn(true);
        // Both flags are set ahead of startWithAppId, and the app id is read from IDDefine at this
        // moment.
        WindMillAd.sharedAds().startWithAppId(application, IDDefine.ADAPPID);
    }
    public void loadBanner(ViewGroup pBannerView, String pparam) {
        mBannerView = pBannerView;
        mBannerParam = pparam;
    }

    private ViewGroup mBannerView;
    private ViewGroup mNativeView;
    public static Activity mActivity = null;
    public void loadNative(ViewGroup pViewGroup, String param) {
        // Only the container is kept; param is not stored.
        mNativeView = pViewGroup;
    }
}
