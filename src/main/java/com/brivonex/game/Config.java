/*
 * Loads the "llwconfig.json" text through AppUtils, parses it once and hands each named section to
 * a setter that pushes its values into SDK configuration singletons. The "commonlib" section is
 * copied field by field into LLWConfig. Each other section goes through setValue, which calls
 * set<key>(String) by reflection on the getInstance() object of com.brivonex.<sdkName>.IDDefine
 * for every key. A section absent from the file yields null and its setter does nothing. A section
 * whose IDDefine class is not on the classpath is skipped inside invoke, so one JSON file can
 * serve builds that bundle different SDKs.
 */
package com.brivonex.game;

import android.content.Context;

import com.brivonex.config.LLWConfig;
import com.brivonex.utils.AppUtils;
import com.brivonex.utils.LogUtil;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Config {
    /**
     * Log tag used by invoke when a reflective call fails.
     */
    private static String TAG = "ricardo";
    /**
     * Created by the first getInstance call and returned by every later one.
     */
    private static Config _instance;

    public static Config getInstance() {
        if (_instance == null) {
            _instance = new Config();
        }
        return _instance;
    }

    /**
     * Reads thirteen sections. The setters not called here (xiaomi, meizu, gdt, bugly and the
     * rest) take effect only when a caller passes them a section directly. Parsing happens before
     * the first setter, so if the text is not valid JSON the JSONException is printed and no
     * section is applied.
     */
    public void getConfigJson(Context mContext) {
        JSONObject configJson = null;
        String result = AppUtils.getInstance().getOriginalFundData(mContext, "llwconfig.json");
        try {
            configJson = new JSONObject(result);
            // optJSONObject returns null for a missing key or for a value that is not an object.
            // The per-SDK setters below check for that null and skip the section.
            setCommonLibConfig(configJson.optJSONObject("commonlib"));
            setUmengConfig(configJson.optJSONObject("umeng"));
            setOppoApi(configJson.optJSONObject("oppoapi"));
            setWechatConfig(configJson.optJSONObject("wechat"));
            setToponConfig(configJson.optJSONObject("topon"));
            setOppoConfig(configJson.optJSONObject("oppo"));
            setVivoConfig(configJson.optJSONObject("vivo"));
            setApiMarketConfig(configJson.optJSONObject("apimarket"));
            // The "welnoro" section is routed through setTrackingioConfig, which targets
            // com.brivonex.welnoro.IDDefine.
            setTrackingioConfig(configJson.optJSONObject("welnoro"));
            setGromore(configJson.optJSONObject("gromore"));
            setTobid(configJson.optJSONObject("tobid"));
            setRangersapplog(configJson.optJSONObject("rangersapplog"));
            setBytedanceapplog(configJson.optJSONObject("bytedanceapplog"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies five string lists and five scalars into LLWConfig. Each list element is stored
     * through toString, so a JSON array ["a", 2, true] becomes {"a", "2", "true"}.
     */
    public void setCommonLibConfig(JSONObject configJson) {
        try {
            JSONArray Ads = configJson.optJSONArray("Ads");
            String[] AdsTemp = new String[Ads.length()];
            for (int i = 0; i < Ads.length(); i++) {
                AdsTemp[i] = Ads.get(i).toString();
            }
            LLWConfig.getInstance().setAds(AdsTemp);

            JSONArray Analytics = configJson.optJSONArray("Analytics");
            String[] AnalyticsTemp = new String[Analytics.length()];
            for (int i = 0; i < Analytics.length(); i++) {
                AnalyticsTemp[i] = Analytics.get(i).toString();
            }
            LLWConfig.getInstance().setAnalytics(AnalyticsTemp);

            JSONArray Accounts = configJson.optJSONArray("Accounts");
            String[] AccountsTemp = new String[Accounts.length()];
            for (int i = 0; i < Accounts.length(); i++) {
                AccountsTemp[i] = Accounts.get(i).toString();
            }
            LLWConfig.getInstance().setAccounts(AccountsTemp);

            JSONArray Markets = configJson.optJSONArray("Markets");
            String[] MarketsTemp = new String[Markets.length()];
            for (int i = 0; i < Markets.length(); i++) {
                MarketsTemp[i] = Markets.get(i).toString();
            }
            LLWConfig.getInstance().setMarkets(MarketsTemp);

            JSONArray Others = configJson.optJSONArray("Others");
            String[] OthersTemp = new String[Others.length()];
            for (int i = 0; i < Others.length(); i++) {
                OthersTemp[i] = Others.get(i).toString();
            }
            LLWConfig.getInstance().setOthers(OthersTemp);

            // optString gives "" and optInt gives 0 when a key is absent, and these defaults are
            // stored in LLWConfig like real values. optInt also accepts numeric strings, so "12"
            // stores 12.
            String CHANNELID = configJson.optString("CHANNELID");
            LLWConfig.getInstance().setCHANNELID(CHANNELID);

            int GAMEID = configJson.optInt("GAMEID");
            LLWConfig.getInstance().setGAMEID(GAMEID);

            int VERSION = configJson.optInt("VERSION");
            LLWConfig.getInstance().setVERSION(VERSION);

            int PLATTYPE = configJson.optInt("PLATTYPE");
            LLWConfig.getInstance().setPLATTYPE(PLATTYPE);

            // GuestLogin is only ever set to true here. A false or missing flag leaves whatever
            // LLWConfig already holds.
            boolean GuestLogin = configJson.optBoolean("GuestLogin");
            if (GuestLogin) {
                LLWConfig.getInstance().setGuestLogin(GuestLogin);
            }


        } catch (JSONException e) {
            // Reached when a JSONArray.get fails. Lists and values stored before the failure stay
            // set, and the rest are not applied.
            e.printStackTrace();
        }
    }

    // Calls "set<key>(String)" on the IDDefine singleton of the given SDK for every key in the config.
    private void setValue(JSONObject config, String sdkName) {
        // Example: the section {"AppKey":"abc","Debug":1} with sdkName "umeng" calls
        // setAppKey("abc") and setDebug("1") on com.brivonex.umeng.IDDefine.getInstance(). Keys
        // are used verbatim, so their case must match the setter name. Every value is passed as a
        // String, because optString converts numbers and booleans to text.
        Iterator<String> keys = config.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            String param1 = config.optString(key);
            Class<?>[] parameters = new Class[]{String.class};
            Object[] values = new Object[]{param1};
            // invoke looks the class up again for each key, so a missing IDDefine class prints one
            // stack trace per key. A missing setter is logged, and the remaining keys are still
            // applied.
            invoke(sdkName, "set" + key, parameters, values);
        }

    }

    /**
     * Each one-line setter below follows the same pattern: a null section is ignored, otherwise
     * its keys go to the IDDefine class in the package named by the string.
     */
    public void setRangersapplog(JSONObject config) {
        if (config != null) {
            setValue(config, "rangersapplog");
        }
    }


    public void setUmengConfig(JSONObject config) {
        if (config != null) {
            setValue(config, "umeng");
        }
    }

    public void setXiaomiConfig(JSONObject config) {
        if (config != null) {
            setValue(config, "xiaomi");
        }
    }

    public void setInfoReportConfig(JSONObject config) {
        if (config != null) {
            setValue(config, "infoReport");
        }
    }

    public void setTalkingConfig(JSONObject config) {
        if (config != null) {
            setValue(config, "talking");
        }
    }

    public void setWechatConfig(JSONObject config) {
        if (config != null) {
            setValue(config, "wechat");
        }
    }

    public void setGameThree(JSONObject config) {
        if (config != null) {
            setValue(config, "gamethree");
        }
    }

    public void setToponConfig(JSONObject config) {
        if (config != null) {
            setValue(config, "topon");
        }
    }

    public void setMeizuConfig(JSONObject config) {
        if (config != null) {
            setValue(config, "meizu");
        }
    }

    public void setToutiaoConfig(JSONObject config) {
        if (config != null) {
            setValue(config, "toutiao");
        }
    }

    public void setTtmarketConfig(JSONObject config) {
        if (config != null) {
            setValue(config, "ttmarket");
        }
    }

    public void setGdtConfig(JSONObject config) {
        if (config != null) {
            setValue(config, "gdt");
        }
    }

    public void setBaiduConfig(JSONObject config) {
        if (config != null) {
            setValue(config, "baidu");
        }
    }

    public void setGdtReportConfig(JSONObject config) {
        if (config != null) {
            setValue(config, "gdtreport");
        }
    }

    public void setApiMarketConfig(JSONObject config) {
        if (config != null) {
            setValue(config, "apimarket");
        }
    }

    public void setBuglyConfig(JSONObject config) {
        if (config != null) {
            setValue(config, "bugly");
        }
    }

    public void setKsmarketConfig(JSONObject config) {
        if (config != null) {
            setValue(config, "ksmarket");
        }
    }

    public void setTrackingioConfig(JSONObject config) {
        if (config != null) {
            setValue(config, "welnoro");
        }
    }

    public void setOppoApi(JSONObject config) {
        if (config != null) {
            setValue(config, "oppoapi");
        }
    }

    public void setAd4399(JSONObject config) {
        if (config != null) {
            setValue(config, "ad4399");
        }
    }

    public void setMint(JSONObject config) {
        if (config != null) {
            setValue(config, "mint");
        }
    }

    public void setGromore(JSONObject config) {
        if (config != null) {
            setValue(config, "gromore");
        }
    }

    public void setTobid(JSONObject config) {
        if (config != null) {
            setValue(config, "tobid");
        }
    }

    public void setTtgameConfig(JSONObject config) {
        if (config != null) {
            setValue(config, "ttgame");
        }
    }

    public void setFraudmetrixConfig(JSONObject config) {
        if (config != null) {
            setValue(config, "fraudmetrix");
        }
    }

    public void setOppoConfig(JSONObject config) {
        if (config != null) {
            setValue(config, "oppo");
        }
    }

    public void setVivoConfig(JSONObject config) {
        if (config != null) {
            setValue(config, "vivo");
        }
    }

    public void setBytedanceapplog(JSONObject config) {
        if (config != null) {
            setValue(config, "bytedanceapplog");
        }
    }

    /**
     * Returns null when com.brivonex.<sdkName>.IDDefine is not on the classpath, which lets an
     * SDK not bundled in this build be skipped quietly.
     */
    public Class<?> getSDKClass(String sdkName) {
        // For sdkName "vivo" this names com.brivonex.vivo.IDDefine. On first load, Class.forName
        // also runs that class's static initialisers.
        String className = String.format("com.brivonex.%s.IDDefine", sdkName);
        Class<?> clazz = null;
        try {
            clazz = Class.forName(className);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return clazz;
    }

    /**
     * Calls a method on the target class's singleton and returns its result, or null for a void
     * method or on any failure. The class must expose a public static no-argument getInstance().
     * clazz is passed as that call's receiver, which Java ignores for static methods.
     */
    public Object invoke(String sdkName, String methodName, Class<?>[] arrayOfClass, Object[] arrayOfObject) {
        Object ret = null;
        Class<?> clazz = getSDKClass(sdkName);
        if (clazz == null) {
            return ret;
        }
        try {
            Object instance = clazz.getMethod("getInstance").invoke(clazz);
            // When both arrays are given, the overload with those parameter types is selected;
            // when both are null, the no-argument method is selected. If only one is null, neither
            // branch runs and null is returned without any call.
            if (arrayOfClass != null && arrayOfObject != null) {
                ret = clazz.getMethod(methodName, arrayOfClass).invoke(instance, arrayOfObject);
            } else if (arrayOfClass == null && arrayOfObject == null) {
                ret = clazz.getMethod(methodName).invoke(instance);
            }
        } catch (Exception e) {
            // Reflection failures, including an exception thrown inside the target method, land
            // here. They are logged and the call yields null.
            LogUtil.d(TAG, e.getMessage());
            e.printStackTrace();
        }
        return ret;
    }
}
