/*
 * Routes app lifecycle events and feature requests to plug-in modules named as strings in the
 * LLWConfig groups Ads, Accounts, Analytics, Others and Markets. Each module is called by name
 * through LLWReflection.invoke, with explicit parameter types and arguments. Lifecycle calls go to
 * all five groups combined by concatAll, while feature calls go to one group or to one fixed
 * module name. The single shared instance keeps the Activity given to onCreate, which
 * doVibrateShort and doGetIdfa read later, so onCreate has to run before either of them. The value
 * returned by invoke is read only in onKeyDown.
 */
package com.brivonex.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.brivonex.commonlib.LLWApi;
import com.brivonex.config.LLWConfig;
import com.brivonex.utils.AppUtils;
import com.brivonex.utils.LLWReflection;
import com.brivonex.utils.LogUtil;
import com.brivonex.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKMgr {
    /**
     * Created on the first getInstance call and reused by every later call.
     */
    private static SDKMgr _instance;
    /**
     * Log tag used by onKeyDown and doGetIdfa.
     */
    private String TAG = "ricardo";
    /**
     * Rebuilt on each onKeyDown call, so it holds only the answers from the latest key event.
     */
    List<String> boolList;
    /**
     * Set only by onCreate; stays null until then, which doVibrateShort and doGetIdfa depend on.
     */
    private Activity mActivity;

    /**
     * Creates the instance lazily on first use and returns the same object every time after that.
     */
    public static SDKMgr getInstance() {
        if (_instance == null) {
            _instance = new SDKMgr();
        }
        return _instance;
    }

    public void init(Context context) {
        // Builds the combined list of every module in all five groups, so each one gets
        // init(Context); the other lifecycle methods repeat this pattern with their own method
        // name and argument types.
        String[] rst = Utils.getInstance().concatAll(LLWConfig.Ads, LLWConfig.Accounts, LLWConfig.Analytics, LLWConfig.Others, LLWConfig.Markets);
        for (int i = 0; i < rst.length; i++) {
            LLWReflection.invoke(rst[i], "init", new Class[]{Context.class}, new Object[]{context});
        }
    }

    public void appOnCreate(Application application) {
        // Looked up with Application as the declared parameter type, so a module's appOnCreate has
        // to take an Application, not a Context.
        String[] rst = Utils.getInstance().concatAll(LLWConfig.Ads, LLWConfig.Accounts, LLWConfig.Analytics, LLWConfig.Others, LLWConfig.Markets);
        for (int i = 0; i < rst.length; i++) {
            LLWReflection.invoke(rst[i], "appOnCreate", new Class[]{Application.class}, new Object[]{application});
        }
    }

    public void onCreate(Activity activity) {
        String[] rst = Utils.getInstance().concatAll(LLWConfig.Ads, LLWConfig.Accounts, LLWConfig.Analytics, LLWConfig.Others, LLWConfig.Markets);
        for (int i = 0; i < rst.length; i++) {
            LLWReflection.invoke(rst[i], "onCreate", new Class[]{Activity.class}, new Object[]{activity});
        }
        // Stored only after every module has handled onCreate, so modules see the Activity through
        // the call itself, not through this field.
        mActivity = activity;
    }

    public void onStart(Activity activity) {
        String[] rst = Utils.getInstance().concatAll(LLWConfig.Ads, LLWConfig.Accounts, LLWConfig.Analytics, LLWConfig.Others, LLWConfig.Markets);
        for (int i = 0; i < rst.length; i++) {
            LLWReflection.invoke(rst[i], "onStart", new Class[]{Activity.class}, new Object[]{activity});
        }
    }

    public void onResume(Activity activity) {
        String[] rst = Utils.getInstance().concatAll(LLWConfig.Ads, LLWConfig.Accounts, LLWConfig.Analytics, LLWConfig.Others, LLWConfig.Markets);
        for (int i = 0; i < rst.length; i++) {
            LLWReflection.invoke(rst[i], "onResume", new Class[]{Activity.class}, new Object[]{activity});
        }
    }

    public void onPause(Activity activity) {
        String[] rst = Utils.getInstance().concatAll(LLWConfig.Ads, LLWConfig.Accounts, LLWConfig.Analytics, LLWConfig.Others, LLWConfig.Markets);
        for (int i = 0; i < rst.length; i++) {
            LLWReflection.invoke(rst[i], "onPause", new Class[]{Activity.class}, new Object[]{activity});
        }
    }

    public void onDestroy(Activity activity) {
        String[] rst = Utils.getInstance().concatAll(LLWConfig.Ads, LLWConfig.Accounts, LLWConfig.Analytics, LLWConfig.Others, LLWConfig.Markets);
        for (int i = 0; i < rst.length; i++) {
            LLWReflection.invoke(rst[i], "onDestroy", new Class[]{Activity.class}, new Object[]{activity});
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        String[] rst = Utils.getInstance().concatAll(LLWConfig.Ads, LLWConfig.Accounts, LLWConfig.Analytics, LLWConfig.Others, LLWConfig.Markets);
        for (int i = 0; i < rst.length; i++) {
            // The lookup uses the boxed Integer type for both codes, unlike onKeyDown and
            // onRequestPermissionsResult, which use primitive int.class; a module method has to
            // declare matching types to be found.
            LLWReflection.invoke(rst[i], "onActivityResult", new Class[]{Integer.class, Integer.class, Intent.class}, new Object[]{requestCode, resultCode, data});
        }
    }

    /**
     * Forwards the new Intent to every module in all five groups.
     */
    public void onNewIntent(Intent intent) {
        String[] rst = Utils.getInstance().concatAll(LLWConfig.Ads, LLWConfig.Accounts, LLWConfig.Analytics, LLWConfig.Others, LLWConfig.Markets);
        for (int i = 0; i < rst.length; i++) {
            LLWReflection.invoke(rst[i], "onNewIntent", new Class[]{Intent.class}, new Object[]{intent});
        }
    }

    public void showSplash() {
        // Takes no arguments, so each ad module's showSplash is called with no parameters; the
        // same holds for every other no-argument dispatch here.
        for (int i = 0; i < LLWConfig.Ads.length; i++) {
            LLWReflection.invoke(LLWConfig.Ads[i], "showSplash");
        }
    }

    public void showBanner(LLWApi.LLWCallback callback, final ViewGroup parent, final String id) {
        // Every ad module gets the same callback, container and id, so each configured ad module
        // may try to fill the same ViewGroup.
        for (int i = 0; i < LLWConfig.Ads.length; i++) {
            LLWReflection.invoke(LLWConfig.Ads[i], "showBanner", new Class[]{LLWApi.LLWCallback.class, ViewGroup.class, String.class}, new Object[]{callback, parent, id});
        }
    }

    public void hideBanner() {
        for (int i = 0; i < LLWConfig.Ads.length; i++) {
            LLWReflection.invoke(LLWConfig.Ads[i], "hideBanner");
        }
    }

    /**
     * Same dispatch as showBanner, but to a separately named second banner method in each ad
     * module.
     */
    public void showBanner2(LLWApi.LLWCallback callback, final ViewGroup parent, final String id) {
        for (int i = 0; i < LLWConfig.Ads.length; i++) {
            LLWReflection.invoke(LLWConfig.Ads[i], "showBanner2", new Class[]{LLWApi.LLWCallback.class, ViewGroup.class, String.class}, new Object[]{callback, parent, id});
        }
    }

    public void hideBanner2() {
        for (int i = 0; i < LLWConfig.Ads.length; i++) {
            LLWReflection.invoke(LLWConfig.Ads[i], "hideBanner2");
        }
    }

    public void showNative(LLWApi.LLWCallback callback, final ViewGroup parent, final String id) {
        for (int i = 0; i < LLWConfig.Ads.length; i++) {
            LLWReflection.invoke(LLWConfig.Ads[i], "showNative", new Class[]{LLWApi.LLWCallback.class, ViewGroup.class, String.class}, new Object[]{callback, parent, id});
        }
    }

    public void hideNative() {
        for (int i = 0; i < LLWConfig.Ads.length; i++) {
            LLWReflection.invoke(LLWConfig.Ads[i], "hideNative");
        }
    }

    /**
     * Sent to all ad modules with no arguments; nothing from this class ties it to a native view
     * shown earlier.
     */
    public void doNativeJump() {
        for (int i = 0; i < LLWConfig.Ads.length; i++) {
            LLWReflection.invoke(LLWConfig.Ads[i], "doNativeJump");
        }
    }

    public void showNative2(LLWApi.LLWCallback callback, final ViewGroup parent, final String id) {
        for (int i = 0; i < LLWConfig.Ads.length; i++) {
            LLWReflection.invoke(LLWConfig.Ads[i], "showNative2", new Class[]{LLWApi.LLWCallback.class, ViewGroup.class, String.class}, new Object[]{callback, parent, id});
        }
    }

    public void hideNative2() {
        for (int i = 0; i < LLWConfig.Ads.length; i++) {
            LLWReflection.invoke(LLWConfig.Ads[i], "hideNative2");
        }
    }

    public void doNativeJump2() {
        for (int i = 0; i < LLWConfig.Ads.length; i++) {
            LLWReflection.invoke(LLWConfig.Ads[i], "doNativeJump2");
        }
    }

    /**
     * Only the id is passed, so no callback reports the result of an interstitial to the caller.
     */
    public void showInter(String id) {
        for (int i = 0; i < LLWConfig.Ads.length; i++) {
            LLWReflection.invoke(LLWConfig.Ads[i], "showInter", new Class[]{String.class}, new Object[]{id});
        }
    }

    /**
     * Shows a video through every configured ad module; showVideoIndex is the variant that reaches
     * just one module.
     */
    public void showVideo(LLWApi.LLWCallback callback, String id) {
        for (int i = 0; i < LLWConfig.Ads.length; i++) {
            LLWReflection.invoke(LLWConfig.Ads[i], "showVideo", new Class[]{LLWApi.LLWCallback.class, String.class}, new Object[]{callback, id});
        }
    }

    public void showVideoIndex(LLWApi.LLWCallback callback, String id, int index) {
        // Picks one ad module by its position in LLWConfig.Ads; with two ad modules, index 1
        // reaches the second module and index 2 fails the check, so nothing is called.
        if (index < LLWConfig.Ads.length) {
            LLWReflection.invoke(LLWConfig.Ads[index], "showVideo", new Class[]{LLWApi.LLWCallback.class, String.class}, new Object[]{callback, id});
        }
    }

    public void doJumpLeisureSubject() {
        for (int i = 0; i < LLWConfig.Ads.length; i++) {
            LLWReflection.invoke(LLWConfig.Ads[i], "doJumpLeisureSubject");
        }
    }

    public void doAgree() {
        // Consent choices go only to the Markets group.
        for (int i = 0; i < LLWConfig.Markets.length; i++) {
            LLWReflection.invoke(LLWConfig.Markets[i], "doAgree");
        }
    }

    public void doDisAgree() {
        for (int i = 0; i < LLWConfig.Markets.length; i++) {
            LLWReflection.invoke(LLWConfig.Markets[i], "doDisAgree");
        }
    }

    public void checkAndRequestPermission() {
        for (int i = 0; i < LLWConfig.Markets.length; i++) {
            LLWReflection.invoke(LLWConfig.Markets[i], "checkAndRequestPermission");
        }
    }

    /**
     * Market modules get no amount or item details; reportPurchase takes no arguments.
     */
    public void reportPurchase() {
        for (int i = 0; i < LLWConfig.Markets.length; i++) {
            LLWReflection.invoke(LLWConfig.Markets[i], "reportPurchase");
        }
    }

    public void doPay() {
        // Payment and login requests go only to the Accounts group.
        for (int i = 0; i < LLWConfig.Accounts.length; i++) {
            LLWReflection.invoke(LLWConfig.Accounts[i], "doPay");
        }
    }

    public void doLogin(LLWApi.LLWCallback callback) {
        for (int i = 0; i < LLWConfig.Accounts.length; i++) {
            LLWReflection.invoke(LLWConfig.Accounts[i], "doLogin", new Class[]{LLWApi.LLWCallback.class}, new Object[]{callback});
        }
    }

    public Boolean onKeyDown(int keyCode, KeyEvent event) {
        // A new list is made per call, so entries from an earlier key event never count toward
        // this result.
        boolList = new ArrayList<>();
        for (int i = 0; i < LLWConfig.Ads.length; i++) {
            // Each ad module's return value is turned into its string form before it is stored.
            boolList.add(LLWReflection.invoke(LLWConfig.Ads[i], "onKeyDown", new Class[]{int.class, KeyEvent.class}, new Object[]{keyCode, event}).toString());
        }
        LogUtil.e(TAG, "onKeyDown: " + boolList);
        // Tests the printed list, not each element: with answers true and false the text is
        // "[true, false]", which contains "true", so the key counts as handled if any ad module
        // reported true.
        if (boolList.toString().contains("true")) {
            return true;
        } else
            return false;
    }

    public void showFullScreen(LLWApi.LLWCallback callback, String id) {
        for (int i = 0; i < LLWConfig.Ads.length; i++) {
            LLWReflection.invoke(LLWConfig.Ads[i], "showFullScreen", new Class[]{LLWApi.LLWCallback.class, String.class}, new Object[]{callback, id});
        }
    }


    /**
     * Hands the same JSON string to every ad module.
     */
    public void responseNative(String json) {
        for (int i = 0; i < LLWConfig.Ads.length; i++) {
            LLWReflection.invoke(LLWConfig.Ads[i], "responseNative", new Class[]{String.class}, new Object[]{json});
        }
    }

    /**
     * Sharing goes through the Accounts group with the JSON text unchanged.
     */
    public void doShare(String json) {
        for (int i = 0; i < LLWConfig.Accounts.length; i++) {
            LLWReflection.invoke(LLWConfig.Accounts[i], "doShare", new Class[]{String.class}, new Object[]{json});
        }
    }

    public void doReportGameEnter(Activity activity) {
        // Reports to market modules with the Activity given here, not the one stored by onCreate.
        for (int i = 0; i < LLWConfig.Markets.length; i++) {
            LLWReflection.invoke(LLWConfig.Markets[i], "doReportGameEnter", new Class[]{Activity.class}, new Object[]{activity});
        }
    }

    public void doRequestPermission(LLWApi.LLWCallback callback, String id) {
        // Permission requests and dialogs go to the Analytics group, each module getting the same
        // callback and id.
        for (int i = 0; i < LLWConfig.Analytics.length; i++) {
            LLWReflection.invoke(LLWConfig.Analytics[i], "doRequestPermission", new Class[]{LLWApi.LLWCallback.class, String.class}, new Object[]{callback, id});
        }
    }

    public void showDialog(LLWApi.LLWCallback callback, Activity activity, String id) {
        for (int i = 0; i < LLWConfig.Analytics.length; i++) {
            LLWReflection.invoke(LLWConfig.Analytics[i], "showDialog", new Class[]{LLWApi.LLWCallback.class, Activity.class, String.class}, new Object[]{callback, activity, id});
        }
    }

    public void checkNetConnected() {
        // The only dispatch that reaches the Others group outside the lifecycle calls.
        for (int i = 0; i < LLWConfig.Others.length; i++) {
            LLWReflection.invoke(LLWConfig.Others[i], "checkNetConnected");
        }
    }

    public void doClickUrl(String json) {
    }

    /**
     * Needs onCreate to have stored mActivity first; the system service is looked up from that
     * Activity.
     */
    public void doVibrateShort() {
        // 获取系统提供的振动服务
        Vibrator vibrator = (Vibrator) mActivity.getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrator.vibrate(long) takes milliseconds, so this runs for 3000 ms, that is three
        // seconds.
        vibrator.vibrate(3000);
    }

    public void alertUserAgreement(Activity activity, LLWApi.LLWCallback callback) {
        // Both calls below go to the Ads group, with the Activity and callback as parameters in
        // that order.
        for (int i = 0; i < LLWConfig.Ads.length; i++) {
            LLWReflection.invoke(LLWConfig.Ads[i], "alertUserAgreement", new Class[]{Activity.class, LLWApi.LLWCallback.class}, new Object[]{activity, callback});
        }
    }

    public void doSdkLogin(Activity activity,LLWApi.LLWCallback callback) {
        for (int i = 0; i < LLWConfig.Ads.length; i++) {
            LLWReflection.invoke(LLWConfig.Ads[i], "doSdkLogin", new Class[]{Activity.class,LLWApi.LLWCallback.class}, new Object[]{activity,callback});
        }
    }

    public void appIsInstall() {
        for (int i = 0; i < LLWConfig.Analytics.length; i++) {
            LLWReflection.invoke(LLWConfig.Analytics[i], "appIsInstall");
        }
    }

    public void jumpLeisureSubject() {
        for (int i = 0; i < LLWConfig.Ads.length; i++) {
            LLWReflection.invoke(LLWConfig.Ads[i], "jumpLeisureSubject");
        }
    }

    public void doReport(String event) {
        // doReport and doReportWithKey go to Analytics, while doSetEvent goes to Markets, each
        // with the event string as the only argument.
        for (int i = 0; i < LLWConfig.Analytics.length; i++) {
            LLWReflection.invoke(LLWConfig.Analytics[i], "doReport", new Class[]{String.class}, new Object[]{event});
        }
    }

    public void doSetEvent(String event) {
        for (int i = 0; i < LLWConfig.Markets.length; i++) {
            LLWReflection.invoke(LLWConfig.Markets[i], "doSetEvent", new Class[]{String.class}, new Object[]{event});
        }
    }

    public void doReportWithKey(String event) {
        for (int i = 0; i < LLWConfig.Analytics.length; i++) {
            LLWReflection.invoke(LLWConfig.Analytics[i], "doReportWithKey", new Class[]{String.class}, new Object[]{event});
        }
    }

    public void doBindWechat(LLWApi.LLWCallback callback,String id) {
        // Calls each account module's doLogin with the callback alone, the same way doLogin in
        // this class does.
        for (int i = 0; i < LLWConfig.Accounts.length; i++) {
            LLWReflection.invoke(LLWConfig.Accounts[i], "doLogin", new Class[]{LLWApi.LLWCallback.class}, new Object[]{callback});
        }
    }

    public void doGetIdfa(LLWApi.LLWCallback callback,String id) {
        // Reads device identifiers through mActivity, so onCreate must have run before this
        // method.
        String imei = AppUtils.getInstance().getImei(mActivity);
        String oaid = AppUtils.getInstance().getOAID();
        // If no OAID comes back, a UUID from AppUtils takes its place and is logged.
        if (TextUtils.isEmpty(oaid)) {
            oaid = AppUtils.getInstance().getUUID(mActivity);
            LogUtil.d(TAG, "uuid:" + oaid);
        }
        // An empty IMEI is filled with the oaid value, which may already be the UUID fallback, so
        // both keys can carry the same string.
        if (TextUtils.isEmpty(imei)) {
            imei = oaid;
        }
        String os = AppUtils.getInstance().getSystemVersion();
        // Only brands equal to "HONOR" or "Meizu" are put in front of the model, joined by two
        // spaces, so brand "Meizu" with model "X" gives "Meizu  X"; other brands give the model
        // alone.
        String phone = "HONOR".equals(AppUtils.getInstance().getDeviceBrand()) || "Meizu".equals(AppUtils.getInstance().getDeviceBrand()) ?
                AppUtils.getInstance().getDeviceBrand() + "  " + AppUtils.getInstance().getSystemModel() :
                AppUtils.getInstance().getSystemModel();
        JSONObject jsonObject = new JSONObject();
        // putOpt leaves out a key whose value is null, so the JSON may hold fewer than four
        // entries.
        try {
            jsonObject.putOpt("oaid", oaid);
            jsonObject.putOpt("imei", imei);
            jsonObject.putOpt("os", os);
            jsonObject.putOpt("phone", phone);
            // Answers directly with status 1 and the JSON object, not through any module; because
            // this call sits inside the try, a JSONException skips the callback and only prints
            // the stack trace.
            callback.onFinished(1, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    public void initMarketSDK(Activity activity) {
        // Only market modules get init here, with the Activity passed as their Context.
        String[] rst = LLWConfig.Markets;
        for (int i = 0; i < rst.length; i++) {
            LLWReflection.invoke(rst[i], "init", new Class[]{Context.class}, new Object[]{activity});
        }
        // new Handler() binds to the calling thread's Looper, so this has to run on a thread that
        // has one, such as the main thread; the reports run 6000 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < LLWConfig.Markets.length; i++) {
                    // Each market module gets reportRegister and then reportActive, one module
                    // after another.
                    LLWReflection.invoke(LLWConfig.Markets[i], "reportRegister");
                    LLWReflection.invoke(LLWConfig.Markets[i], "reportActive");
                }
            }
        }, 6000);
    }


    /**
     * Looked up with the int, String[] and int[] types that the modules declare.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Every module in all five groups gets the permission result.
        String[] rst = Utils.getInstance().concatAll(LLWConfig.Ads, LLWConfig.Accounts, LLWConfig.Analytics, LLWConfig.Others, LLWConfig.Markets);
        for (int i = 0; i < rst.length; i++) {
            LLWReflection.invoke(rst[i], "onRequestPermissionsResult", new Class[]{int.class, String[].class, int[].class}, new Object[]{requestCode, permissions, grantResults});
        }
    }

    public void doSetVideoId(Activity activity,String videoId) {
        for (int i = 0; i < LLWConfig.Ads.length; i++) {
            // Gives every ad module the Activity and video id.
            LLWReflection.invoke(LLWConfig.Ads[i], "doSetVideoId", new Class[]{Activity.class, String.class}, new Object[]{activity, videoId});
        }
    }

    //人机验证
    public void aliyunInit(Activity activity, String data,LLWApi.LLWCallback callback) {
        // Goes to the single module named "aliyunsafe", not to a config group, passing the
        // Activity, data string and callback.
        LLWReflection.invoke("aliyunsafe", "botcheck", new Class[]{Activity.class, String.class,LLWApi.LLWCallback.class}, new Object[]{activity, data,callback});
    }

    //人机验证
    public void aliyunInfo(Activity activity) {
        // Same fixed module as aliyunInit, with the Activity as the only argument.
        LLWReflection.invoke("aliyunsafe", "aliyunInfo", new Class[]{Activity.class}, new Object[]{activity});
    }

    public void doSafInit(Activity activity, String data) {
        // doSafInit and doSafToken both go to the single module named "aliyundevice".
        LLWReflection.invoke("aliyundevice", "doSafInit", new Class[]{Activity.class, String.class}, new Object[]{activity, data});
    }

    public void doSafToken(LLWApi.LLWCallback callback) {
        LLWReflection.invoke("aliyundevice", "doSafToken", new Class[]{LLWApi.LLWCallback.class}, new Object[]{callback});
    }

    public void doGetDeviceId(LLWApi.LLWCallback callback) {
        // doGetDeviceId and doGetUserSource both go to the module named "welnoro" and return their
        // results only through the callback.
        LLWReflection.invoke("welnoro", "doGetDeviceId", new Class[]{LLWApi.LLWCallback.class}, new Object[]{callback});
    }

    public void doSetMwStat(Activity activity, String json) {
        // Sends the Activity and JSON string to the single module named "mtresumer".
        LLWReflection.invoke("mtresumer", "doSetMwStat", new Class[]{Activity.class, String.class}, new Object[]{activity, json});
    }


    public void ttLogin(Activity activity){
        // Calls ttLogin on the module named "ttgame" with no callback, so the result is not passed
        // back here.
        LLWReflection.invoke("ttgame", "ttLogin", new Class[]{Activity.class}, new Object[]{activity});
    }

    public void doGetUserSource(LLWApi.LLWCallback callback){
        LLWReflection.invoke("welnoro", "doGetUserSource", new Class[]{LLWApi.LLWCallback.class}, new Object[]{callback});
    }
}
