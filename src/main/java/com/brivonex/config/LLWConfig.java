/*
 * Holds the enabled SDK module names, grouped as ads, analytics, accounts, markets and others,
 * together with channel, game, version, platform, splash and guest-login settings, all as mutable
 * static fields shared across the process. Each setter on the singleton overwrites exactly one of
 * these fields. A change made through getInstance() is therefore seen by code that reads the
 * fields directly, and the array setters keep the caller's array reference.
 */
package com.brivonex.config;

public class LLWConfig {
    private static LLWConfig _instance;

    public static String[] Ads = {"toutiao", "topon", "gdtreport", "gamethree", "oppo", "xiaomi", "vivo", "ttgame", "meizu","gromore","ad4399","mint","mtresumer","tobid","max"};
    public static String[] Analytics = {"umeng","identity","infoReport"};
    public static String[] Accounts = {"wechat"};
    public static String[] Markets = {"welnoro","apimarket","baidu","oppoapi","bytedanceapplog"};
    public static String[] Others = {"bugly","aliyunsafe","aliyundevice"};
    public static String CHANNELID = "ks.gdz";
    public static int GAMEID = 33079;
    public static int VERSION = 301001;
    public static int PLATTYPE = 4;
    public static boolean SPLASHSWITCH = false;
    public static boolean GuestLogin = false;

    public static LLWConfig getInstance() {
        if (_instance == null) {
            _instance = new LLWConfig();
        }

        return _instance;
    }

    public void setAccounts(String[] accounts) {
        Accounts = accounts;
    }

    public void setAds(String[] ads) {
        Ads = ads;
    }

    public void setAnalytics(String[] analytics) {
        Analytics = analytics;
    }

    /**
     * In Java, this.CHANNELID resolves to the static field, so this and the other this-style
     * setters change the value globally, not per instance.
     */
    public void setCHANNELID(String CHANNELID) {
        this.CHANNELID = CHANNELID;
    }

    public void setGAMEID(int GAMEID) {
        this.GAMEID = GAMEID;
    }

    public void setGuestLogin(boolean guestLogin) {
        GuestLogin = guestLogin;
    }

    public void setMarkets(String[] markets) {
        Markets = markets;
    }

    public void setOthers(String[] others) {
        Others = others;
    }

    public void setPLATTYPE(int PLATTYPE) {
        this.PLATTYPE = PLATTYPE;
    }

    public void setSPLASHSWITCH(boolean SPLASHSWITCH) {
        this.SPLASHSWITCH = SPLASHSWITCH;
    }

    public void setVERSION(int VERSION) {
        this.VERSION = VERSION;
    }
}
