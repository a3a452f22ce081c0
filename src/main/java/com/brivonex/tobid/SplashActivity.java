/*
 * Runs the launch screen: it gates startup on a stored user-agreement flag, shows a splash ad and
 * then hands off to the main screen. When the agreement was accepted earlier, onCreate goes
 * straight to loadAd. Otherwise the agreement dialog's callback starts the ad SDK, asks for
 * storage permission on API 23 and up, and loads once the request returns. The ad's fail callback
 * leaves at once, while its close callback goes through the canJumpImmediately handshake with
 * onPause and onResume, so the hand-off only happens while the activity is in the foreground.
 */
package com.brivonex.tobid;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;

import com.brivonex.base.SDKMgr;
import com.brivonex.commonlib.LLWApi;
import com.brivonex.utils.AppUtils;
import com.brivonex.utils.LogUtil;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.splash.IWMSplashEyeAd;
import com.windmill.sdk.splash.WMSplashAd;
import com.windmill.sdk.splash.WMSplashAdListener;
import com.windmill.sdk.splash.WMSplashAdRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import tobid.R;

public class SplashActivity extends Activity {
    private ViewGroup adContainer;
    private WMSplashAd splashAd;
    private static final int REQUEST_PERMISSIONS_CODE = 100;

    private List<String> mNeedRequestPMSList = new ArrayList<>();
    public static Activity mActivity = null;
    private static String TAG = "orin";
    /**
     * Set true by each onResume and false by onPause. jumpWhenCanClick leaves at once when it is
     * true, and otherwise sets it so that the next onResume leaves.
     */
    public boolean canJumpImmediately = false;

    /**
     * Decides where loadAd shows the ad: true passes null to loadAdAndShow, false passes
     * adContainer.
     */
    private boolean isFullScreen = false; // 开屏是否全屏展示
    private boolean isSelfLogo = false; // 开屏是否展示自有logo
    private String userId = "123456789";
    /**
     * Read by onCreate and setSystemUi to choose between the immersive flags and the stable system
     * UI flags.
     */
    private boolean isNotchAdaptation = true; //适配刘海屏
    private void hideSystemUI() {
        Window window = getWindow();
        // Immersive sticky fullscreen, hiding status and navigation bars
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // Each change of system UI visibility, such as the user swiping the bars in, reapplies the
        // flags through setSystemUi.
        window.getDecorView().setOnSystemUiVisibilityChangeListener(visibility -> setSystemUi());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams params = window.getAttributes();
            // From API 28, lets the window draw into the short-edge cutout area instead of leaving
            // it letterboxed.
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(params);
        }
    }

    private void showSystemUI() {
        Window window = getWindow();
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.getDecorView().setOnSystemUiVisibilityChangeListener(visibility -> setSystemUi());
    }

    private void setSystemUi() {
        if (!isNotchAdaptation) {
            showSystemUI();
        } else {
            hideSystemUI();
        }
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before the cast: 100dp at density 2.625 gives
     * 262.5 + 0.5 = 263.
     */
    public int dipsToIntPixels(final float dips, final Context context) {
        return (int) (dips * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private DisplayMetrics getRealMetrics(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        // Real metrics give the full display size, including the areas of the system bars, and the
        // ad size below is based on them.
        wm.getDefaultDisplay().getRealMetrics(metrics);
        return metrics;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //全面屏显示隐藏
        if (isNotchAdaptation) {
            hideSystemUI();
        }
        setContentView(R.layout.activity_splash);
        // Published so other code can reach this activity; onDestroy sets it back to null.
        SplashActivity.mActivity = this;

        adContainer = this.findViewById(R.id.splash_container);

        SharedPreferences shared;
        shared = getSharedPreferences("userAgreementResult", Context.MODE_PRIVATE);
        // A missing key reads as false, so a first launch always shows the agreement dialog.
        final Boolean userAgreementResult = shared.getBoolean("userAgreementResult", false);
        if (userAgreementResult) {
            loadAd();
        }else{
            LLWApi.LLWCallback alertCallback = new LLWApi.LLWCallback() {
                @Override
                public void onFinished(int nStatus, JSONObject jsonObject) {
                    ThirdSDK.getInstance().adInit(getApplication());
                    // Runtime permissions exist from API 23, the first level above LOLLIPOP_MR1;
                    // below that, loadAd runs directly.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                        checkAndRequestPermissions();
                    } else {
                        loadAd();
                    }
                }
                @Override
                public void onError(String s) { }
            };

            AppUtils.getInstance().alertUserAgreement(SplashActivity.this,alertCallback);
        }
    }

    private void loadAd() {
        SDKMgr.getInstance().initMarketSDK(this);
        SDKMgr.getInstance().aliyunInfo(this);
        AppUtils.getInstance().initOAID(this);
        AppUtils.getInstance().initIp();
        /**
         * Splash ad size: full screen width, screen height minus 100dp
         */
        Map<String, Object> info = new HashMap<>();
        info.put("ad_key_width", getRealMetrics(this).widthPixels);
        // The height is the real height minus 100dp: a 1080x2400 display at density 3 yields 1080
        // by 2400 - 300 = 2100.
        info.put("ad_key_height", getRealMetrics(this).heightPixels - dipsToIntPixels(100f, this));
        /**
         * Advertisement business parameter information
         */
        WMSplashAdRequest splashAdRequest = new WMSplashAdRequest(IDDefine.SPALASHID, userId, info);

        splashAdRequest.setDisableAutoHideAd(true);

        splashAd = new WMSplashAd(SplashActivity.this, splashAdRequest, new WMSplashAdListener() {
            @Override
            public void onSplashAdSuccessPresent(AdInfo adInfo) {
                LogUtil.d("tavi", "------onSplashAdSuccessPresent------" + adInfo.getPlacementId());
            }

            @Override
            public void onSplashAdSuccessLoad(String placementId) {
                LogUtil.d("tavi", "------onSplashAdSuccessLoad------" + splashAd.isReady() + ":" + placementId);
            }

            //Call when ad load fails
            @Override
            public void onSplashAdFailToLoad(WindMillError error, String placementId) {
                LogUtil.d("tavi", "------onSplashAdFailToLoad------" + error.toString() + ":" + placementId);
                // A load failure goes straight to the main screen, bypassing the foreground check
                // used on close.
                goToMainActivity();

            }

            @Override
            public void onSplashAdClicked(AdInfo adInfo) {
                LogUtil.d("tavi", "------onSplashAdClicked------" + adInfo.getPlacementId());
            }

            @Override
            public void onSplashClosed(AdInfo adInfo, IWMSplashEyeAd eyeAd) {
                LogUtil.d("tavi", "------onSplashClosed------" + adInfo.getPlacementId());
                // The close may arrive while the activity is paused, such as after a click opened
                // another screen; the jump then waits for onResume.
                jumpWhenCanClick();
            }


        });
        if (isFullScreen) {
            splashAd.loadAdAndShow(null);
        } else {
            splashAd.loadAdAndShow(adContainer);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            // Back and home keys are swallowed on the splash page
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void checkAndRequestPermissions() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        // If the permission is already granted, the list stays empty and the ad loads without a
        // prompt.
        if (mNeedRequestPMSList.size() == 0) {
            loadAd();
        } else {
            String[] temp = new String[mNeedRequestPMSList.size()];
            mNeedRequestPMSList.toArray(temp);
            ActivityCompat.requestPermissions(this, temp, REQUEST_PERMISSIONS_CODE);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_PERMISSIONS_CODE) {
            // The ad loads whatever grantResults holds, so a denial still continues the startup.
            loadAd();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        canJumpImmediately = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A close that arrived while paused set the flag, so returning here finishes the jump. On
        // the first resume the flag is false and nothing happens.
        if (canJumpImmediately) {
            jumpWhenCanClick();
        }
        canJumpImmediately = true;
    }

    private void jumpWhenCanClick() {
        if (canJumpImmediately) {
            goToMainActivity();
        } else {
            canJumpImmediately = true;
        }
    }

    private void goToMainActivity() {
        // The main screen is reached through an implicit intent whose action is the package name,
        // so some activity must declare that action or startActivity throws.
        Intent intent = new Intent().setAction(getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        // Finishing removes the splash, so pressing back on the main screen does not return to it.
        SplashActivity.this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SplashActivity.mActivity = null;
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        // Resetting to defaults on every lookup makes layouts ignore user settings such as font
        // scale: a system scale of 1.3 renders here at 1.0.
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }
}
