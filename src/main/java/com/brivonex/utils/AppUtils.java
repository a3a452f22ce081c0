package com.brivonex.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.brivonex.commonlib.LLWApi;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.UUID;

import org.json.JSONObject;

public class AppUtils {
    private static AppUtils _instance;
    private static String TAG = "ricardo";
    private String oaid = "";
    private String ip = "";

    public static AppUtils getInstance() {
        if (_instance == null) {
            _instance = new AppUtils();
        }
        return _instance;
    }

    /**
     * The text of the asset with this name, or "" when it can't be read.
     */
    public String getOriginalFundData(Context context, String fileName) {
        // Try-with-resources closes the asset on success and on failure.
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // read gives -1 at the end of the stream.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            // Assets are read as UTF-8 text.
            return out.toString("UTF-8");
        } catch (Exception e) {
            // A missing file or any read error gives "" rather than a throw, so callers treat ""
            // as no data.
            LogUtil.e(TAG, "read asset " + fileName + ": " + e);
            return "";
        }
    }

    /**
     * "" where the device refuses it: from Android 10 only system apps may read the IMEI.
     */
    public String getImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getImei exists only from API 26; older devices use getDeviceId. A refusal throws and
            // ends in the catch.
            String imei = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? tm.getImei() : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Android's own anonymous device id stands for the OAID; it is read only after the user has
     * accepted the agreement (SplashActivity.loadAd).
     */
    public void initOAID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Stored as "" rather than null, so callers can test its length and fall back to the UUID.
        oaid = id == null ? "" : id;
    }

    /**
     * "" until initOAID has found an id.
     */
    public String getOAID() {
        return oaid;
    }

    /**
     * The device's first IPv4 address that is not the loopback.
     */
    public void initIp() {
        try {
            // Takes the first match in interface order. With none, or on an error, ip keeps its
            // earlier value.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        ip = address.getHostAddress();
                        LogUtil.d(TAG, "ip: " + ip);
                        return;
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "initIp: " + e);
        }
    }

    /**
     * A random UUID saved on first use, in the preferences that commonlib's ThirdSDK keeps it in.
     */
    public String getUUID(Context context) {
        // The file "commonlib" and key "uuid" must match commonlib's ThirdSDK, or a second UUID
        // appears.
        SharedPreferences preferences = context.getSharedPreferences("commonlib", Context.MODE_PRIVATE);
        String uuid = preferences.getString("uuid", "");
        if (uuid.length() <= 0) {
            // A 36-character string: 32 hex digits and 4 hyphens.
            uuid = UUID.randomUUID().toString();
            // commit writes before returning, so the id is on disk before anyone uses it.
            preferences.edit().putString("uuid", uuid).commit();
        }
        return uuid;
    }

    public String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getDeviceBrand() {
        return Build.BRAND;
    }

    public String getSystemModel() {
        return Build.MODEL;
    }

    /**
     * The screen's size in pixels: which 0 gives the width, 1 the height.
     */
    public int getScreenSize(Activity activity, int which) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Any value other than 0 gives the height.
        return which == 0 ? metrics.widthPixels : metrics.heightPixels;
    }

    /**
     * Agree saves true under "userAgreementResult" (what SplashActivity reads) and calls
     * onFinished; disagree saves nothing and finishes the activity.
     */
    public void alertUserAgreement(final Activity activity, final LLWApi.LLWCallback callback) {
        new AlertDialog.Builder(activity)
                .setTitle("用户协议和隐私政策")
                .setMessage("欢迎使用！请您仔细阅读《用户协议》和《隐私政策》。为向您提供游戏与广告服务，我们会在您同意后"
                        + "读取设备标识（如 Android ID）、网络状态，并申请存储权限用于下载。点击“同意”即表示您已阅读并同意上述协议。")
                .setCancelable(false)
                .setPositiveButton("同意", (dialog, which) -> {
                    // The file and the key share one name; LLWApplication and SplashActivity read
                    // exactly these.
                    activity.getSharedPreferences("userAgreementResult", Context.MODE_PRIVATE).edit()
                            .putBoolean("userAgreementResult", true).commit();
                    // Code 1 with an empty object means agreed.
                    callback.onFinished(1, new JSONObject());
                })
                .setNegativeButton("不同意", (dialog, which) -> activity.finish())
                .show();
    }
}
