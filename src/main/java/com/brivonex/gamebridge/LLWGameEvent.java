/*
 * Connects the game's script layer to native Android and ad or SDK services, and sends results
 * back as named events through LLWBridge.onGameEvent. Most entry points take a Context that must
 * be an Activity and post their work to the UI thread. They then delegate to the SDKMgr singleton,
 * wrapping its callback so that onFinished turns the code and JSON data into an event string;
 * doLogin and doSdkLogin call SDKMgr on the caller's thread instead. The init methods store the
 * banner and native containers that the matching show methods later pass to SDKMgr, so they must
 * run first. Lifecycle, network and sound pushes stay silent until doGetIdfa has set mInitedGame.
 */
package com.brivonex.gamebridge;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.Toast;

import com.brivonex.base.SDKMgr;
import com.brivonex.commonlib.IDDefine;
import com.brivonex.commonlib.LLWApi;
import com.brivonex.commonlib.ThirdSDK;
import com.brivonex.config.LLWConfig;
import com.brivonex.define.LLWEventDefine;
import com.brivonex.utils.AppUtils;
import com.brivonex.utils.LLWReflection;
import com.brivonex.utils.LogUtil;

import java.util.List;

import org.cocos2dx.javascript.WebActivity;
import org.json.JSONException;
import org.json.JSONObject;

public class LLWGameEvent {
    //single instance
    private static LLWGameEvent _instance = null;


    /**
     * Log tag used by every LogUtil.d and Log.d call in this class.
     */
    private static String TAG = "llwbridge";

    /**
     * Becomes true on the first doGetIdfa call and is never reset in this class. Until then
     * onNetChanged, onMuteAll, onSoundAll, onPause and onResume drop their events, so the game
     * gets no lifecycle or sound pushes before it has asked for device info.
     */
    private boolean mInitedGame = false;

    /**
     * Containers handed in by initBanner, initBanner2, initNative and initNative2 and later passed
     * to SDKMgr by the matching show methods. Each stays null until its init method runs, and a
     * second init call simply replaces it.
     */
    private ViewGroup mBanner1ViewGroup;
    private ViewGroup mBanner2ViewGroup;
    private ViewGroup mNativeViewGroup;
    private ViewGroup mNative2ViewGroup;

    /**
     * Lazily creates the single shared instance on first use. The instance holds the container
     * views and the mInitedGame flag, so callers must go through here to see the same state.
     */
    public static LLWGameEvent getInstance(){
        if(_instance == null)
            _instance = new LLWGameEvent();
         return _instance;
    }

    /**
     * Stores the first banner container for showBanner and asks every entry of LLWConfig.Ads to
     * preload into it, passing an empty string as the second argument.
     */
    public void initBanner(final ViewGroup banner1 ) {
        mBanner1ViewGroup = banner1;

        // The target is resolved at run time through LLWReflection by the method name and the
        // (ViewGroup, String) signature, so there is no compile-time link to the ad classes. An
        // empty Ads array stores the container without loading anything.
        for (int i = 0; i < LLWConfig.Ads.length; i++) {
            LLWReflection.invoke(LLWConfig.Ads[i], "loadBanner", new Class[]{ViewGroup.class, String.class}, new Object[]{banner1, ""});
        }
    }

    /**
     * Same as initBanner, for the second banner slot used by showBanner2.
     */
    public void initBanner2(final ViewGroup banner2 ) {
        // The reflective name here is loadBanner2, so each Ads entry must expose that exact method
        // name and signature to take part.
        mBanner2ViewGroup = banner2;

        for (int i = 0; i < LLWConfig.Ads.length; i++) {
            LLWReflection.invoke(LLWConfig.Ads[i], "loadBanner2", new Class[]{ViewGroup.class, String.class}, new Object[]{banner2, ""});
        }
    }

    /**
     * Stores the container that showNative passes to SDKMgr and preloads into it through
     * loadNative on each Ads entry.
     */
    public void initNative(final ViewGroup native1){
        mNativeViewGroup = native1;

        for (int i = 0; i < LLWConfig.Ads.length; i++) {
            LLWReflection.invoke(LLWConfig.Ads[i], "loadNative", new Class[]{ViewGroup.class, String.class}, new Object[]{native1, ""});
        }
    }

    /**
     * Counterpart of initNative for the second native slot; showNative2 reads mNative2ViewGroup,
     * so this must run before it.
     */
    public void initNative2(final ViewGroup native2){
        mNative2ViewGroup = native2;

        for (int i = 0; i < LLWConfig.Ads.length; i++) {
            LLWReflection.invoke(LLWConfig.Ads[i], "loadNative2", new Class[]{ViewGroup.class, String.class}, new Object[]{native2, ""});
        }
    }


    /**
     * Like most bridge methods, this casts the Context to Activity before anything is posted, so a
     * non-Activity context throws ClassCastException at once. It then runs the SDK call on the UI
     * thread; the data argument is not used.
     */
    public void showSplash(final Context context, final String data){
        Activity activity = (Activity) context;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SDKMgr.getInstance().showSplash();
            }
        });
    }

    /**
     * Shows the first banner in mBanner1ViewGroup for the given scene string. The container must
     * have been set by initBanner first, or null is passed on to SDKMgr.
     */
    public void showBanner(final Context context, final String scence){

        Activity activity = (Activity) context;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // SDKMgr receives the callback, the stored container and the scene. onError is
                // empty, so a failure reported there sends no event.
                SDKMgr.getInstance().showBanner(new LLWApi.LLWCallback() {
                    @Override
                    public void onFinished(int code, JSONObject data) {
                        // The SDK's result code is forwarded as the ONBANNER1 event, so code 1
                        // reaches the game as the string "1"; the data object is ignored.
                        onBanner1Ret(code);
                    }

                    @Override
                    public void onError(String errstr) {

                    }
                },mBanner1ViewGroup,scence);
            }
        });

    }


    /**
     * Hides the first banner. The string argument is ignored and no result event is sent back.
     */
    public void hideBanner(final Context context, final String data){
        Activity activity = (Activity) context;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SDKMgr.getInstance().hideBanner();
            }
        });

    }

    /**
     * Mirrors showBanner for the second slot, using mBanner2ViewGroup and reporting the code
     * through onBanner2Ret as ONBANNER2.
     */
    public void showBanner2(final Context context, final String scence){
        Activity activity = (Activity) context;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SDKMgr.getInstance().showBanner2(new LLWApi.LLWCallback() {
                    @Override
                    public void onFinished(int code, JSONObject data) {
                        onBanner2Ret(code);
                    }

                    @Override
                    public void onError(String errstr) {

                    }
                },mBanner2ViewGroup,scence);
            }
        });

    }
    /**
     * Hides the second banner without sending any event.
     */
    public void hideBanner2(final Context context, final String data){
        Activity activity = (Activity) context;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SDKMgr.getInstance().hideBanner2();
            }
        });

    }


    /**
     * Shows a native ad in mNativeViewGroup and reports the returned fields as a JSON string under
     * ONNATIVERET.
     */
    public void showNative(final Context context, final String scence){
        Activity activity = (Activity) context;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SDKMgr.getInstance().showNative(new LLWApi.LLWCallback() {
                    @Override
                    public void onFinished(int code, JSONObject data) {
                        LogUtil.d(TAG, "LLWGameEvent showNative callback ret: " + code + " response: " + data.toString());
                        // optString yields an empty string for a missing key, so all six keys are
                        // always present. For code 0 and data {"title":"T"}, the object holds ret
                        // 0, title "T", and desc, imgUrl, brand and iconUrl as empty strings.
                        JSONObject obj = new JSONObject();
                        try {
                            obj.putOpt("ret", code);
                            obj.putOpt("title", data.optString("title"));
                            obj.putOpt("desc", data.optString("desc"));
                            obj.putOpt("imgUrl", data.optString("imgUrl"));
                            obj.putOpt("brand", data.optString("brand"));
                            obj.putOpt("iconUrl", data.optString("iconUrl"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // String.valueOf gives the object's JSON text. If putOpt threw, the keys
                        // added before the failure are still sent.
                        onNativeRet(String.valueOf(obj));
                    }

                    @Override
                    public void onError(String errstr) {

                    }
                },mNativeViewGroup,scence);
            }
        });
    }

    /**
     * Hides the first native ad; nothing is reported back.
     */
    public void hideNative(final Context context, final String data){
        Activity activity = (Activity) context;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SDKMgr.getInstance().hideNative();
            }
        });
    }

    /**
     * Calls SDKMgr.doNativeJump with no arguments; the string argument is not used.
     */
    public void doNativeJump(final Context context, final String data){
        Activity activity = (Activity) context;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SDKMgr.getInstance().doNativeJump();
            }
        });
    }

    /**
     * Same flow as showNative for the second slot. It reads mNative2ViewGroup, builds the same
     * six-key JSON and sends it as ONNATIVERET2 through onNative2Ret.
     */
    public void showNative2(final Context context, final String sence){
        Activity activity = (Activity) context;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SDKMgr.getInstance().showNative2(new LLWApi.LLWCallback() {
                    @Override
                    public void onFinished(int code, JSONObject data) {
                        LogUtil.d(TAG, "LLWGameEvent showNative callback ret: " + code + " response: " + data.toString());
                        JSONObject obj = new JSONObject();
                        try {
                            obj.putOpt("ret", code);
                            obj.putOpt("title", data.optString("title"));
                            obj.putOpt("desc", data.optString("desc"));
                            obj.putOpt("imgUrl", data.optString("imgUrl"));
                            obj.putOpt("brand", data.optString("brand"));
                            obj.putOpt("iconUrl", data.optString("iconUrl"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        onNative2Ret(String.valueOf(obj));
                    }

                    @Override
                    public void onError(String errstr) {

                    }
                },mNative2ViewGroup,sence);
            }
        });
    }

    /**
     * Hides the second native ad without reporting back.
     */
    public void hideNative2(final Context context, final String data){
        Activity activity = (Activity) context;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SDKMgr.getInstance().hideNative2();
            }
        });
    }

    /**
     * Calls SDKMgr.doNativeJump2 with no arguments; the string argument is ignored.
     */
    public void doNativeJump2(final Context context, final String data){
        Activity activity = (Activity) context;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SDKMgr.getInstance().doNativeJump2();
            }
        });
    }

    /**
     * Plays a video ad for the scene string and reports the outcome as ONVIDEORET. The payload
     * shape depends on IDDefine.isMI and on what data the SDK returned.
     */
    public void showVideo(final Context context, final String scence){
        Activity activity = (Activity) context;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SDKMgr.getInstance().showVideo(new LLWApi.LLWCallback() {
                    @Override
                    public void onFinished(int code, JSONObject data) {
                        // When IDDefine.isMI is set, the game always gets the bare code, such as
                        // "0", and the data object is not inspected.
                        if (IDDefine.isMI){
                            onVideoRet(code);
                        }else {
                            // Non-null data becomes a JSON object. Code 0 with
                            // {"AdID":"a1","ecpm":"12"} sends {"ret":0,"AdID":"a1","ecpm":"12"},
                            // while an empty or missing AdID sends just {"ret":0} and drops ecpm
                            // even if it was present.
                            if (data != null) {
                                String adid = data.optString("AdID");
                                String ecpm = data.optString("ecpm");
                                JSONObject obj = new JSONObject();
                                try {
                                    obj.putOpt("ret", code);
                                    if (!adid.isEmpty()) {
                                        obj.putOpt("AdID", adid);
                                        obj.putOpt("ecpm", ecpm);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                String strJson = String.valueOf(obj);
                                onVideoRet(strJson);
                            }

                            // An empty data object leads to two events for one result: first
                            // {"ret":n} from the block above, then the plain code. No data at
                            // all gives the plain code alone.
                            if (data == null || data.length() < 1) {
                                onVideoRet(code);
                            }
                        }
                    }

                    @Override
                    public void onError(String errstr) {

                    }
                },scence);
            }
        });

    }


    /**
     * Shows a full-screen ad for the scene and forwards only the result code as ONFULLSCREENRET;
     * the data object only feeds the log line.
     */
    public void showFullScreen(final Context context, final String scence){
        Activity activity = (Activity) context;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SDKMgr.getInstance().showFullScreen(new LLWApi.LLWCallback() {
                    @Override
                    public void onFinished(int code, JSONObject data) {
                        LogUtil.d(TAG, "LLWGameEvent showFullScreen callback ret: " + code + " response: " + data.toString());
                        onFullScreenRet(code);
                    }

                    @Override
                    public void onError(String errstr) {

                    }
                },scence);
            }
        });

    }


    /**
     * Forwards the scene to SDKMgr.showInter without a callback, so no result event comes back
     * from this method.
     */
    public void showInter(final Context context, final String scence){
        Activity activity = (Activity) context;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SDKMgr.getInstance().showInter(scence);
            }
        });

    }

    /**
     * Calls SDKMgr.doPay with no arguments. The data string is not forwarded and no callback is
     * registered here.
     */
    public void doPay(final Context context, final String data) {
        Activity activity = (Activity) context;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SDKMgr.getInstance().doPay();
            }
        });
    }

    /**
     * Unlike most bridge methods, this neither casts the context nor posts to the UI thread, so
     * SDKMgr.doLogin runs on the caller's thread. The callback's data parameter shadows the
     * method's data argument.
     */
    public void doLogin(final Context context, final String data) {
        SDKMgr.getInstance().doLogin(new LLWApi.LLWCallback() {
            @Override
            public void onFinished(int code, JSONObject data) {
                LogUtil.d(TAG, "LLWGameEvent doLogin callback ret: " + code + " response: " + data.toString());
                // The whole data object is sent as its JSON text under ONLOGINRET; the code only
                // appears in the log.
                onLoginRet(data.toString());
            }

            @Override
            public void onError(String errstr) {

            }
        });
    }

    /**
     * Passes the data string unchanged to SDKMgr.responseNative; no event is sent back.
     */
    public void responseNative(Context context, final String data) {
        Activity activity = (Activity) context;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SDKMgr.getInstance().responseNative(data);
            }
        });
    }

    /**
     * Passes the data string unchanged to SDKMgr.doShare on the UI thread, with no callback.
     */
    public void doShare(Context context, final String data) {
        Activity activity = (Activity) context;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SDKMgr.getInstance().doShare(data);
            }
        });
    }

    public void doJumpLink(final Context context, final String data) {
        Activity activity = (Activity) context;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    /**
     * Calls SDKMgr.appIsInstall with no arguments. The data string is ignored and no callback is
     * registered.
     */
    public void appIsInstall(Context context, final String data) {
        Activity activity = (Activity) context;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SDKMgr.getInstance().appIsInstall();
            }
        });
    }

    /**
     * Calls SDKMgr.jumpLeisureSubject with no arguments; the data string is ignored.
     */
    public void jumpLeisureSubject(Context context, final String data) {
        Activity activity = (Activity) context;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SDKMgr.getInstance().jumpLeisureSubject();
            }
        });
    }

    /**
     * Hands the raw data string to SDKMgr.doReport on the UI thread; nothing is reported back.
     */
    public void doReport(Context context, final String data) {
        Activity activity = (Activity) context;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SDKMgr.getInstance().doReport(data);
            }
        });
    }

    /**
     * Same as doReport but goes to SDKMgr.doReportWithKey with the unchanged string.
     */
    public void doReportWithKey(Context context, final String data) {
        Activity activity = (Activity) context;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SDKMgr.getInstance().doReportWithKey(data);
            }
        });
    }

    /**
     * Forwards the outer data string to SDKMgr.doBindWechat. The outer string is read in run(),
     * outside the callback, where the inner data parameter would hide it.
     */
    public void doBindWechat(Context context, final String data) {
        Activity activity = (Activity) context;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SDKMgr.getInstance().doBindWechat(new LLWApi.LLWCallback() {
                    @Override
                    public void onFinished(int code, JSONObject data) {
                        LogUtil.d(TAG, "LLWGameEvent doBindWechat callback ret: " + code + " response: " + data.toString());
                        // The reply's JSON text goes to the game as ONBINDWECHAT; the code is only
                        // logged.
                        onBindWechatRet(data.toString());
                    }

                    @Override
                    public void onError(String errstr) {

                    }
                }, data);
            }
        });
    }

    /**
     * Shows the user agreement through SDKMgr, with this Activity as owner. On completion the code
     * goes to the game as ONAGREE, and a short toast with the code is also shown.
     */
    public void alertUserAgreement(Context context, final String data) {
        Activity activity = (Activity) context;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SDKMgr.getInstance().alertUserAgreement(activity, new LLWApi.LLWCallback() {
                    @Override
                    public void onFinished(int code, JSONObject data) {
                        onAlertRet(code);
                        Toast.makeText(context, "同意回调onFinished"+code, Toast.LENGTH_SHORT).show();
                        LogUtil.d(TAG, "同意回调onFinished: " + code);
                    }

                    @Override
                    public void onError(String errstr) {

                    }
                });
            }
        });

    }


    /**
     * Runs SDKMgr.doSdkLogin directly on the caller's thread, with the context cast to Activity.
     * It then sends the returned data's JSON text as ONSDKLOGINRET.
     */
    public void doSdkLogin(Context context, final String data) {//调用sdk登录
            SDKMgr.getInstance().doSdkLogin((Activity)context, new LLWApi.LLWCallback() {
                @Override
                public void onFinished(int code, JSONObject data) {
                    LogUtil.d(TAG, "LLWGameEvent doVivoLogin callback ret: " + code + " response: " + data.toString());
                    onSdkLoginRet(data.toString());
                }
                @Override
                public void onError(String errstr) {
                }
            });
    }


    /**
     * Passes the data string to SDKMgr.doSetEvent on the UI thread; no reply is expected.
     */
    public void doSetEvent(Context context, final String data) {
        Activity activity = (Activity) context;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SDKMgr.getInstance().doSetEvent(data);
            }
        });
    }

    //获取idfa
    public void doGetIdfa(final Context context,final String data) {
        // Setting mInitedGame here, before anything is posted, enables the gated lifecycle,
        // network and sound events from this point on, whether or not the SDK ever answers.
        Activity activity = (Activity) context;
        mInitedGame = true;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SDKMgr.getInstance().doGetIdfa(new LLWApi.LLWCallback() {
                    @Override
                    public void onFinished(int code, JSONObject data) {
                        LogUtil.d(TAG, "LLWGameEvent doGetIdfa callback ret: " + code + " response: " + data.toString());

                        // getString throws JSONException for a missing key, so the four reads act
                        // as a presence check. Only a reply holding oaid, imei, os and phone is
                        // forwarded whole as ONIDFAINFO; otherwise the exception is printed and no
                        // event is sent.
                        try {
                            String oaid      = data.getString("oaid");
                            String imei      = data.getString("imei");
                            String os        = data.getString("os");
                            String phone     = data.getString("phone");
                            onGetIdfa(data.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String errstr) {

                    }
                },data);
            }

        });

    }

    //获取第三方用户信息
    public void doGetUserInfo(final Context context, final String data){
        // Fetches user info from ThirdSDK synchronously on the UI thread and sends the string
        // unchanged as ONGETUSERINFO; the data argument is unused.
        Activity activity = (Activity) context;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String userInfo = ThirdSDK.getInstance().getUserInfo();
                onGetUserInfo(userInfo);
            }
        });
    }


    //读取gameconfig.json
    public void doInitGameInfo(final Context context, final String data){
        // Loads gameconfig.json through AppUtils.getOriginalFundData on the UI thread and returns
        // the resulting string to the game as ONINITGAMEINFO.
        Activity activity = (Activity) context;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String gameconfig = AppUtils.getInstance().getOriginalFundData(context,"gameconfig.json");
                onInitGameInfo(gameconfig);
            }
        });
    }

    //复制到粘贴板
    public void doCopyStr(final Context context, final String data){
        // Puts the whole data string on the system clipboard as plain text; no event confirms the
        // copy.
        Activity activity = (Activity) context;

       activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // ClipData.newPlainText accepts a null label, and setPrimaryClip replaces whatever
                // the clipboard held.
                ClipData clipData = ClipData.newPlainText(null,data);
                clipboard.setPrimaryClip(clipData);
            }
        });
    }

    /**
     * Passes the Activity to SDKMgr.doReportGameEnter; the data string is ignored.
     */
    public void doReportGameEnter(final Context context, final String data){
        Activity activity = (Activity) context;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SDKMgr.getInstance().doReportGameEnter(activity);
            }
        });
    }

    //读写权限申请
    public void doRequestPermission(final Context context, final String data){
        // Forwards the data string to SDKMgr.doRequestPermission. Both callback methods are empty,
        // so the game gets no event about the result.
        Activity activity = (Activity) context;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SDKMgr.getInstance().doRequestPermission(new LLWApi.LLWCallback() {
                    @Override
                    public void onFinished(int code, JSONObject data) {

                    }

                    @Override
                    public void onError(String errstr) {

                    }
                },data);
            }
        });
    }

    //显示对话框
    public void showDialog(final Context context, final String data){
        // Shows a dialog built from the data string, with this Activity as owner, and sends the
        // callback's data JSON as ONSHOWDIALOGRET.
        Activity activity = (Activity) context;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SDKMgr.getInstance().showDialog(new LLWApi.LLWCallback() {
                    @Override
                    public void onFinished(int code, JSONObject data) {
                        onShowDialogRet(data.toString());
                    }

                    @Override
                    public void onError(String errstr) {

                    }
                },activity,data);
            }
        });
    }

    public void doRegister(final Context context, final String data){
        Activity activity = (Activity) context;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    //短震动
    public void doVibrateShort(final Context context, final String data){
        // Vibrates for 30 milliseconds through the system Vibrator service; the data argument is
        // not used.
        Activity activity = (Activity) context;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Vibrator mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                mVibrator.vibrate(30);
            }
        });
    }


    /**
     * Reads title, pkg and url from the JSON in data and hands them to a new DownloadUtils in url,
     * name, pkg order.
     */
    public void doDownloadApp(final Context context, final String data){
        Activity activity = (Activity) context;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String name = null;
                String pkg = null;
                String url = null;
                try {
                    // getString throws at the first missing key, leaving that value and any read
                    // after it null. The catch only prints the trace, and DownloadUtils is still
                    // constructed afterwards.
                    JSONObject obj = new JSONObject(data);
                    name = obj.getString("title");
                    pkg  = obj.getString("pkg");
                    url  = obj.getString("url");

                } catch (JSONException e) {
                    e.printStackTrace();
                }

               new DownloadUtils(context, url, name, pkg);
            }
        });

    }

    /**
     * Opens a fixed user profile in the app with package name packgeName through a custom-scheme
     * URI, or shows a toast when that package is not installed.
     */
    public void jumpToDouyin(final Context context, final String data){
        Activity activity = (Activity) context;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String packgeName = "com.ss.android.ugc.aweme"; //包名：一个字符串
                // Checking installation first avoids starting an intent that no installed app
                // handles, which would make startActivity throw ActivityNotFoundException.
                if(checkAppInstalled( context, packgeName)){ //判断是否安装抖音
                    Intent intent = new Intent();
                    //抖音用户主页地址
                    String douyin_OpenId = "12345678901";  //抖音用户id
                    String url = "snssdk1128://user/profile/" + douyin_OpenId;
                    intent.setData(Uri.parse(url));
                    context.startActivity(intent);
                }else {
                    //没有安装应用
                    Toast.makeText(context, "未安装此应用", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     *@description:检测是否还有链接指向的那个应用
     * @param packgeName 包名
     */
    private boolean checkAppInstalled(Context context, String packgeName){
        // Null or empty package names are rejected up front, so the equals call in the loop always
        // has a non-null receiver.
        if(packgeName == null || "".equals(packgeName)) {
            return false;
        }
        PackageManager pm = context.getPackageManager(); //获取PackageManager管理者对象
        // Takes the whole installed-package list with no flags and scans it linearly; a null or
        // empty list counts as not installed.
        List<PackageInfo> pagaeInfos = pm.getInstalledPackages(0);   //获取应用信息
        if(pagaeInfos == null || pagaeInfos.isEmpty()) {   //判断是否已安装应用
            return false;
        }
        //循环判断是否存在指定应用，这里的packageName就是要跳转的应用包名的名称
        for (int i=0; i<pagaeInfos.size(); i++){
            // A package counts as installed only on an exact, case-sensitive packageName match.
            if(packgeName.equals(pagaeInfos.get(i).packageName)){
                return true;
            }
        }
        return false;
    }

    /**
     * 打开外部网页
     */
    public void doClickUrl(final Context context, final String data){
        // Opens the url field of the JSON in data with ACTION_VIEW. Malformed JSON is caught and
        // printed, and a missing url becomes an empty string.
        Activity activity = (Activity) context;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject obj = new JSONObject(data);
                    String url = obj.optString("url");
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri uri = Uri.parse(url);
                    intent.setData(uri);
                    context.startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //打开游戏中心
    public void doShowGameCenter(final Context context,final  String url){
        // Here the second argument is the URL itself, not JSON; it goes to WebActivity as the
        // "url" extra.
        Activity activity = (Activity) context;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("url",url);
                context.startActivity(intent);

            }
        });
    }


    //设置视频id
    public void doSetVideoId(final Context context,final String id){
        // Passes the Activity and the raw id string to SDKMgr.doSetVideoId; no event comes back.
        Activity activity = (Activity) context;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SDKMgr.getInstance().doSetVideoId(activity, id);
            }
        });

    }


    //阿里云初始化
    public void aliyunInit(final Context context, final String accid){
        // Calls SDKMgr.aliyunInit with the accid string and this Activity, then relays the
        // callback's data as ONALIYUNINIT.
        Activity activity = (Activity) context;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SDKMgr.getInstance().aliyunInit(activity, accid, new LLWApi.LLWCallback() {
                    @Override
                    public void onFinished(int code, JSONObject data) {
                        String token = data.optString("token");
                        // String.valueOf sends the full data JSON, and turns a null data object
                        // into the text "null".
                        LLWBridge.onGameEvent(LLWEventDefine.ONALIYUNINIT, String.valueOf(data));
                    }
                    @Override
                    public void onError(String errstr) {

                    }
                });
            }
        });
    }


    //初始化数盟SDK
    public void doSafInit(final Context context,final String data){
        // Passes the Activity and the data string to SDKMgr.doSafInit; no result is reported.
        Activity activity = (Activity) context;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SDKMgr.getInstance().doSafInit(activity,data);
            }
        });

    }
    //获取数盟token
    public void doSafToken(final Context context,final String data){
        // Requests a token from SDKMgr.doSafToken and sends the code and token as ONSAFTOKEN.
        Activity activity = (Activity) context;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SDKMgr.getInstance().doSafToken(new LLWApi.LLWCallback() {
                    @Override
                    public void onFinished(int code, JSONObject data) {
                        // Null data sends nothing. An empty token leaves just the code, as
                        // {"ret":-1}, while token "abc" with code 0 gives {"ret":0,"token":"abc"}.
                        if (data != null) {
                            String saf_token = data.optString("token");
                            JSONObject obj = new JSONObject();
                            try {
                                obj.putOpt("ret", code);
                                if (!saf_token.isEmpty()) {
                                    obj.putOpt("token", saf_token);
                                    LogUtil.d(TAG, "onFinished: " + saf_token);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            String strJson = String.valueOf(obj);
                            onSafTokenRet(strJson);
                        }
                    }
                    @Override
                    public void onError(String errstr) {

                    }
                });
            }
        });
    }

    //获取数盟deviceid
    public void doGetDeviceId(final Context context,final String data){
        // Same shape as doSafToken with the deviceId key. Non-null data yields {"ret":code}, plus
        // deviceId when it is non-empty, and the text goes out through onSafTokenRet.
        Activity activity = (Activity) context;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SDKMgr.getInstance().doGetDeviceId(new LLWApi.LLWCallback() {
                    @Override
                    public void onFinished(int code, JSONObject data) {
                        if (data != null) {
                            String saf_device = data.optString("deviceId");
                            JSONObject obj = new JSONObject();
                            try {
                                obj.putOpt("ret", code);
                                if (!saf_device.isEmpty()) {
                                    obj.putOpt("deviceId", saf_device);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            String strJson = String.valueOf(obj);
                            onSafTokenRet(strJson);
                        }
                    }
                    @Override
                    public void onError(String errstr) {

                    }
                });
            }
        });

    }

    //设置MwStat上报对象
    public void doSetMwStat(final Context context,final String data){
        // Hands the Activity and data string to SDKMgr.doSetMwStat; nothing is reported back.
        Activity activity = (Activity) context;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SDKMgr.getInstance().doSetMwStat(activity,data);
            }
        });

    }

    //ttLogin
    public void ttLogin(final Context context,final String data){
        // Calls SDKMgr.ttLogin with the Activity only; the data argument is ignored.
        Activity activity = (Activity) context;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SDKMgr.getInstance().ttLogin(activity);
            }
        });
    }

    //getUserSource
    public void doGetUserSource(final Context context,final String data){
        // Forwards the SDK's user-source data as JSON text under ONGETUSERSOURCE; a null data
        // object produces no event.
        Activity activity = (Activity) context;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SDKMgr.getInstance().doGetUserSource(new LLWApi.LLWCallback() {
                    @Override
                    public void onFinished(int code, JSONObject data) {
                        if (data != null) {
                            onGetUserSource(data.toString());
                        }
                    }
                    @Override
                    public void onError(String errstr) {

                    }
                });
            }
        });
    }

    //oppo品牌跳转五星好评页面
    public void doOppoRemark(final Context context,final String data){
        // Tries the store comment page through jumpToComment. Its boolean result is discarded, so
        // the game learns nothing about success.
        Activity activity = (Activity) context;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                jumpToComment(activity);
            }
        });
    }

    /**
     * Delivers any team and room ids saved in the "shareInfo" preferences to the game as
     * ONOPTINFO, then wipes that file so each value is delivered once.
     */
    public void doOptInfo(final Context context,final String data){
        Activity activity = (Activity) context;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only this app reads the private "shareInfo" file.
                SharedPreferences cache =  context.getSharedPreferences("shareInfo", Context.MODE_PRIVATE);
                // Missing keys default to empty strings, which the length checks below treat like
                // absent values.
                String team_id = cache.getString("teamId", "");
                String room_id = cache.getString("roomId", "");
                JSONObject obj = new JSONObject();
                try {
                    // Only non-empty ids are added. teamId "t7" with no roomId gives
                    // {"teamId":"t7"}, and neither gives {}, which is still sent.
                    if(team_id !=null && team_id.length() > 0){
                        obj.putOpt("teamId", team_id);
                    }
                    if(room_id !=null && room_id.length() > 0){
                        obj.putOpt("roomId", room_id);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                onOptInfo(obj.toString());

                // clear removes every key in the file, not just these two. commit writes
                // synchronously before run returns, so a call right after sees empty values.
                SharedPreferences.Editor editor = context.getSharedPreferences("shareInfo", Context.MODE_PRIVATE).edit();
                editor.clear();
                editor.commit();
            }
        });
    }

    /***********************************从客户端触发消息****************************************************/

    // 应用商店的包名
    private static final String PKG_MK_OPPO = "com.oppo.market";
    private static final String PKG_MK_HEYTAP = "com.heytap.market";
    // 跳转到评论界面的deepLink
    private static final String COMMENT_DEEPLINK_PREFIX = "oaps://mk/developer/comment?pkg=";
    // 当应用商店的版本小于这个值时，跳转不到评论界面
    private static final int SUPPORT_MK_VERSION = 84000;

    /**
     * Builds a deep link to this app's comment page. It opens the link in the first store package
     * whose version reaches SUPPORT_MK_VERSION, checking PKG_MK_HEYTAP before PKG_MK_OPPO, and
     * returns false when neither qualifies.
     */
    public static boolean jumpToComment(Activity mActivity) {
        // 构造跳转的deepLink
        String deepLink = COMMENT_DEEPLINK_PREFIX + mActivity.getPackageName();
        // oppo应用商店
        if (getVersionCode(mActivity, PKG_MK_HEYTAP) >= SUPPORT_MK_VERSION) {
            // An uninstalled store reports -1 from getVersionCode, which is below the threshold,
            // so a missing store and an old version are handled alike.
            return jumpApp(mActivity, Uri.parse(deepLink), PKG_MK_HEYTAP);
        }
        if (getVersionCode(mActivity, PKG_MK_OPPO) >= SUPPORT_MK_VERSION) {
            return jumpApp(mActivity, Uri.parse(deepLink), PKG_MK_OPPO);
        }
        return false;
    }

    /**
     * Returns the package's version code, or -1 when NameNotFoundException says it is not
     * installed.
     */
    private static long getVersionCode(Activity mActivity, String pkg) {
        long versionCode = -1;
        try {
            PackageInfo packageInfo = mActivity.getPackageManager().getPackageInfo(pkg, PackageManager.GET_META_DATA);
            if (packageInfo != null) {
                // From API 28 the long version code is read; older releases only have the int
                // versionCode field, which is widened to long.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    versionCode = packageInfo.getLongVersionCode();
                } else {
                    versionCode = packageInfo.versionCode;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // 未安装当前应用商店
        }
        return versionCode;
    }

    /**
     * setPackage pins the intent to the given store, so only that app can resolve the deep link.
     * Any exception from starting it, such as no matching activity, is printed and reported as
     * false.
     */
    private static boolean jumpApp(Activity mActivity, Uri data, String pkg) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setPackage(pkg);
            intent.setData(data);
            mActivity.startActivityForResult(intent, 100);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /*************************************客户端回调通知***************************************************/

    public void onFullScreenRet(int code) {
        // Each on...Ret method below is a one-line relay to LLWBridge.onGameEvent with its own
        // event constant; int codes are sent as their decimal text.
        LLWBridge.onGameEvent(LLWEventDefine.ONFULLSCREENRET, String.valueOf(code));
    }

    /**
     * String overload used for the JSON payloads. The int overload below sends the bare code, and
     * both share ONVIDEORET, so the game must accept either form.
     */
    public void onVideoRet(final String code) {//激励视频
        LLWBridge.onGameEvent(LLWEventDefine.ONVIDEORET, String.valueOf(code));
    }

    public void onVideoRet(final int code) {//激励视频
        LLWBridge.onGameEvent(LLWEventDefine.ONVIDEORET, String.valueOf(code));
    }

    public void onLoginRet(String data) {//账号登录
        LLWBridge.onGameEvent(LLWEventDefine.ONLOGINRET, data);
    }
    public void onSdkLoginRet(String data) {//账号登录
        LLWBridge.onGameEvent(LLWEventDefine.ONSDKLOGINRET, data);
    }


    public void onPayRet(final String data) {
        LLWBridge.onGameEvent(LLWEventDefine.ONPAYRET, data);
    }

    public void onNativeRet(final String data) {//插屏
        LLWBridge.onGameEvent(LLWEventDefine.ONNATIVERET, data);
    }

    public void onShowDialogRet(final String data) {//对话框
        LLWBridge.onGameEvent(LLWEventDefine.ONSHOWDIALOGRET, data);
    }
    //native2
    public void onNative2Ret ( String data) {//插屏
        LLWBridge.onGameEvent(LLWEventDefine.ONNATIVERET2, data);
    }

    public void onBindWechatRet(String data) {
        LLWBridge.onGameEvent(LLWEventDefine.ONBINDWECHAT, data);
    }


    public void onGetIdfa(String data) {
        LLWBridge.onGameEvent(LLWEventDefine.ONIDFAINFO, data);
    }


    public void onGetUserInfo(String data) {
        LLWBridge.onGameEvent(LLWEventDefine.ONGETUSERINFO, data);
    }

     public void onInitGameInfo(String data) {
        LLWBridge.onGameEvent(LLWEventDefine.ONINITGAMEINFO, data);
    }

    /** 网络状态改变时推送该事件，传整形数字给js,0:无网，1:移动网络，2:wifi*/
    public void onNetChanged(String state) {
        // Dropped until doGetIdfa has set mInitedGame; the state string is passed through
        // unchanged.
        if(mInitedGame)
            LLWBridge.onGameEvent(LLWEventDefine.ONNETCHANGE, state);
    }
    /** 全部静音时推送该事件，告知js*/
    public void onMuteAll(String data) {
        if(mInitedGame)
            LLWBridge.onGameEvent(LLWEventDefine.ONMUTEALL, data);
    }
    /** 恢复全部声音时推送该事件，告知js*/
    public void onSoundAll(String data) {
        // Same gate as onMuteAll: before doGetIdfa runs, the event is silently lost rather than
        // queued.
        if(mInitedGame) LLWBridge.onGameEvent(LLWEventDefine.ONSOUNDALL, data);
    }
    /** app切入后台时推送该事件，告知js*/
    public void onPause() {
        // Sends an empty payload; like the other gated pushes, it is skipped before mInitedGame is
        // set.
        if(mInitedGame)
            LLWBridge.onGameEvent(LLWEventDefine.ONPAUSE,"");
    }

    /** app进入前台时推送该事件，告知js*/
    public void onResume() {
        if(mInitedGame)
            LLWBridge.onGameEvent(LLWEventDefine.ONRESUME,"");
    }
    /**
     * Relays the first banner's result code, which showBanner's callback passes in, as ONBANNER1.
     */
    public void onBanner1Ret(final int code) {
        LLWBridge.onGameEvent(LLWEventDefine.ONBANNER1, String.valueOf(code));
    }
    public void onBanner2Ret(final int code) {
        LLWBridge.onGameEvent(LLWEventDefine.ONBANNER2, String.valueOf(code));
    }

    /**
     * Called from the alertUserAgreement callback; the code arrives as text under ONAGREE.
     */
    public void onAlertRet(final int code) {
        LLWBridge.onGameEvent(LLWEventDefine.ONAGREE, String.valueOf(code));
    }

    //获取数盟token
    public void onSafTokenRet(String data) {//数盟
        // Used by both doSafToken and doGetDeviceId. String.valueOf leaves the text as is, or
        // gives "null" for a null argument.
        LLWBridge.onGameEvent(LLWEventDefine.ONSAFTOKEN, String.valueOf(data));
    }

    public void onDeviceIdRet(final int code) {//数盟
        LLWBridge.onGameEvent(LLWEventDefine.ONDEVICEID, String.valueOf(code));
    }

    //getUserSource
    public void onGetUserSource(String data) {
        LLWBridge.onGameEvent(LLWEventDefine.ONGETUSERSOURCE, data);
    }

    //传递队伍与房间信息给游戏
    public void onOptInfo(String data) {
        // Logs through android.util.Log directly rather than LogUtil, then relays the ids as
        // ONOPTINFO.
        Log.d(TAG,"onoptinfo:" + data);
        LLWBridge.onGameEvent(LLWEventDefine.ONOPTINFO, data);
    }

}
