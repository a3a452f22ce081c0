/*
 * Implements the base, ad and analytics SDK interfaces as a lazily created singleton in which
 * every interface method except init and onKeyDown has an empty body. init casts the given Context
 * to an Activity, keeps it in mActivity and then calls loginWeb, whose body is empty. getUUID
 * reads a UUID string from the private "commonlib" SharedPreferences file, or creates and saves a
 * random one when none is stored yet. It uses mActivity, so init must have run first. getUserInfo
 * returns a field that starts empty and is not reassigned anywhere in this class.
 */
package com.brivonex.commonlib;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.brivonex.base.AdSDK;
import com.brivonex.base.AnalyticSDK;
import com.brivonex.base.BaseSDK;
import com.brivonex.utils.LogUtil;

import java.util.UUID;

public class ThirdSDK implements BaseSDK, AdSDK, AnalyticSDK {
    private static ThirdSDK _instance;
    private String TAG = "ricardo";
    private Activity mActivity;
    private String SPNAME = "commonlib";
    private String SPUUID = "uuid";
    private String userInfo = "";

    public static ThirdSDK getInstance() {
        if (_instance == null) {
            _instance = new ThirdSDK();
        }

        return _instance;
    }

    @Override
    public void init(Context context) {
        // The cast throws ClassCastException if the Context is not an Activity, for example an
        // Application context.
        mActivity = (Activity) context;
        loginWeb();
    }

    private String getUUID() {
        String uuid = mActivity.getSharedPreferences(SPNAME, Context.MODE_PRIVATE).getString(SPUUID, "");
        // The empty-string default comes back when the key is absent, so a length of zero means no
        // UUID has been saved yet.
        if (uuid.length() <= 0) {
            uuid = UUID.randomUUID().toString();
            SharedPreferences.Editor editor = mActivity.getSharedPreferences(SPNAME, Context.MODE_PRIVATE).edit();
            editor.putString(SPUUID, uuid);
            // commit writes synchronously, so the new UUID is persisted before it is returned, and
            // later calls read the same value instead of generating another.
            editor.commit();
        }
        LogUtil.d(TAG, "uuid: " + uuid);

        return uuid;
    }

    private void loginWeb() {

    }

    @Override
    public void appOnCreate(Application application) {

    }

    @Override
    public void responseNative(String str) {

    }

    @Override
    public void showSplash() {

    }

    @Override
    public void showNative(LLWApi.LLWCallback llwCallback, ViewGroup layout, String pos) {

    }

    @Override
    public void hideNative() {

    }

    @Override
    public void showInter(String pos) {

    }

    @Override
    public void showBanner(LLWApi.LLWCallback llwCallback, ViewGroup layout, String pos) {

    }

    @Override
    public void hideBanner() {

    }

    @Override
    public void showVideo(LLWApi.LLWCallback llwCallback, String pos) {

    }

    @Override
    public void showFullScreen(LLWApi.LLWCallback llwCallback, String pos) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResult) {

    }

    @Override
    public void onCreate(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Returning false reports the key event as not consumed by this SDK.
        return false;
    }

    @Override
    public void doReport(String eventName) {

    }

    @Override
    public void doReportWithKey(String ex) {

    }

    public String getUserInfo() {
        return userInfo;
    }

}
