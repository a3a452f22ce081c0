/*
 * Keeps the ad placement ids and app credentials as public mutable static strings that other
 * classes read directly, such as SPALASHID for the splash request and ADAPPID when the ad SDK
 * starts. Each setter just overwrites its field, so it must run before the reader it is meant to
 * affect.
 */
package com.brivonex.tobid;

public class IDDefine {
    public static String BANNERID = "";
    public static String SPALASHID = "";
    public static String InterID = "";
    public static String VideoIDRedbag = "8662671372454078";
    public static String VideoIDOther = "8662671372454078";
    public static String FullScreenID = "";
    public static String NativeID = "";

    public static String ADAPPID = "45278";
    public static String APPID = "45278";
    public static String APPKEY = "";
    public static String APPSECRET = "";
    private static IDDefine _instance = null;

    /**
     * The instance carries no state of its own, since every value lives in the static fields, so
     * the setters and reads work whether or not this is called.
     */
    public static IDDefine getInstance() {
        if (_instance == null) {
            _instance = new IDDefine();
        }
        return _instance;
    }

    public static void setBANNERID(String id) {
        BANNERID = id;
    }

    public static void setSPALASHID(String id) {
        SPALASHID = id;
    }

    public static void setInterID(String id) {
        InterID = id;
    }

    public static void setVideoIDRedbag(String id) {
        VideoIDRedbag = id;
    }

    public static void setVideoIDOther(String id) {
        VideoIDOther = id;
    }

    public static void setFullScreenID(String id) {
        FullScreenID = id;
    }

    public static void setNativeID(String id) {
        NativeID = id;
    }

    public static void setADAPPID(String id) {
        ADAPPID = id;
    }

    public static void setAPPID(String id) {
        APPID = id;
    }

    public static void setAPPKEY(String id) {
        APPKEY = id;
    }

    public static void setAPPSECRET(String id) {
        APPSECRET = id;
    }
}
