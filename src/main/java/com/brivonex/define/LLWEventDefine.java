/*
 * Defines integer codes for two separate message sets and a table that turns a request code into a
 * method name string. The request set holds the DO-prefixed codes plus a few unprefixed ones such
 * as SHOWDIALOG and TTLOGIN, and the ON-prefixed codes make up the result set. The static block
 * fills the SparseArray once when the class is initialized, and getMethodName only reads it. The
 * two sets reuse the same numbers, so a code has meaning only together with the set it belongs to.
 */
package com.brivonex.define;

import android.util.SparseArray;

public class LLWEventDefine {
    /**
     * Request values are not declared in numeric order. Some numbers (9, 33, 35, 37, 50, 61) are
     * unused, so a new code should be checked against every existing value before it is added.
     */
    public static int DOGAMEREADY = 1;
    public static int DOSHOWVIDEO = 2;
    public static int DOSHOWINTER = 3;
    public static int DOSHOWFULLSCREEN = 4;
    public static int DOSHOWBANNER = 5;
    public static int DOHIDEBANNER = 6;
    public static int DOPAY = 7;
    public static int DOLOGIN = 8;
    public static int DOSHOWSPLASH = 10;
    public static int DOGETIDFA = 11;
    public static int DOSHOWNATIVE = 15;
    public static int DOHIDENATIVE = 16;
    public static int DOORIGINADCLICK = 17;
    public static int DOSHARE = 18;
    public static int DOSHOWNAVI1 = 19;
    public static int DOHIDENAVI1 = 20;
    public static int DOJUMPLINK = 21;
    public static int DOHIDEORIGIN = 22;
    public static int DOREPORT = 23;
    public static int DOREPORTWITHKEY = 24;
    /**
     * DOVIBRATESHORT has a table entry, but DOSHOWNAVI and DOHIDENAVI below do not, so
     * getMethodName returns null for 12 and 13.
     */
    public static int DOVIBRATESHORT = 14;
    public static int DOSHOWNAVI = 12;
    public static int DOHIDENAVI = 13;
    public static int DOBINDWECHAT = 25;
    public static int DOCHANGEGAME = 26;
    public static int DOVIBRATELONG = 27;
    public static int DOSETUSERID = 28;
    public static int DOGETUSERINFO = 29;
    public static int DOSETMISSIONINFO = 30;
    public static int DOGETMISSIONINFO = 31;
    public static int DOPLAYSOUND = 32;
    public static int DOINITGAMEINFO = 34;
    public static int DOSHOWWEBVIEW = 36;
    public static int DOCLICKURL = 43;
    public static int DOSHOWBANNER2 = 38;
    public static int DOHIDEBANNER2 = 39;
    public static int DOCOPYSTR = 40;
    public static int DOREPORTGAMEENTER = 41;
    public static int DOGDTREPORT = 42;
    public static int DOEXITOPPO = 44;
    public static int DOJUMPLEISURESUBJECT = 45;
    /**
     * DEVICEINFO and JUMPTODOUYIN share the value 46. The later put for JUMPTODOUYIN replaces the
     * earlier one, so getMethodName(46) returns "jumpToDouyin", and "deviceInfo" cannot be reached
     * through a code.
     */
    public static int DEVICEINFO = 46;
    public static int JUMPTODOUYIN = 46;
    public static int DOREGISTER = 47;
    public static int DOREQUESTPERMISSION = 48;
    public static int DONATIVEJUMP = 49;
    public static int DOSDKLOGIN = 54;
    public static int DONATIVEJUMP2 = 53;
    public static int SHOWDIALOG = 55;
    public static int REPORTPURCHASE = 56;
    public static int DOSETVIDEOID = 57;
    public static int DOSETEVENT = 58;
    public static int ALIYUNINIT = 59;
    public static int DODOWNLOADAPP = 60;
    public static int DOSAFTOKEN = 62;
    public static int DOSAFINIT = 63;
    public static int DOGETDEVICEID = 64;
    public static int DOSETRISK = 65;
    public static int DOSETMWSTAT = 66;
    public static int TTLOGIN = 67;
    public static int DOSHOWGAMECENTER = 68;
    public static int JUMPLEISURESUBJECT = 69;
    public static int DOGETUSERSOURCE = 70;
    public static int DOSHOWNATIVE2 = 51;
    public static int DOHIDENATIVE2 = 52;
    public static int DOOPPOREMARK = 71;
    public static int DOOPTINFO = 72;

    /**
     * Result codes are numbered on their own from 1 to 33, with 8, 9 and 10 unused. They overlap
     * the request codes, since ONVIDEORET and DOGAMEREADY are both 1. They have no entries in
     * array, so getMethodName(ONVIDEORET) would return "onGameReady".
     */
    public static int ONVIDEORET = 1;
    public static int ONPAYRET = 3;
    public static int ONNETCHANGE = 4;
    public static int ONDEVICEINFO = 5;
    public static int ONLOGINRET = 6;
    public static int ONNATIVERET = 7;
    public static int ONNATIVERET2 = 24;
    public static int ONIDFAINFO = 11;
    public static int ONUPDATENAVI = 12;
    public static int ONSHOWDIALOGRET = 27;
    public static int ONAGREE = 26;
    public static int ONMUTEALL = 14;
    public static int ONSOUNDALL = 13;
    public static int ONBANNER2 = 22;
    public static int ONBANNER1 = 23;
    public static int ONPAUSE = 19;
    public static int ONRESUME = 20;
    public static int ONHIDEREDBAG = 21;
    public static int ONGETMISSIONINFO = 17;
    public static int ONGETUSERINFO = 16;
    public static int ONBINDWECHAT = 15;
    public static int ONSAFTOKEN = 29;
    public static int ONALIYUNINIT = 28;
    public static int ONINITGAMEINFO = 18;
    public static int ONCLOSEGAMECENTER = 31;
    public static int ONOPTINFO = 33;
    public static int ONGETUSERSOURCE = 32;
    public static int ONSDKLOGINRET = 25;
    public static int ONDEVICEID = 30;
    public static int ONFULLSCREENRET = 2;

    /**
     * Maps a request code to its method name string, and SparseArray keys on a primitive int.
     * Because the code fields are not final, reassigning one after class initialization leaves its
     * old number as the key here.
     */
    public static SparseArray<String> array = new SparseArray<>();

    static {
        // Runs once at class initialization and reads each constant's value at that moment. Every
        // DO code gets an entry except 12, 13, 17, 19, 20, 22, 26, 27, 28, 30, 31 and 65.
        array.put(LLWEventDefine.DOGAMEREADY, "onGameReady");
        array.put(LLWEventDefine.DOSHOWVIDEO, "showVideo");
        array.put(LLWEventDefine.DOSHOWINTER, "showInter");
        array.put(LLWEventDefine.DOSHOWFULLSCREEN, "showFullScreen");
        array.put(LLWEventDefine.DOHIDEBANNER, "hideBanner");
        array.put(LLWEventDefine.DOPAY, "doPay");
        array.put(LLWEventDefine.DOLOGIN, "doLogin");
        array.put(LLWEventDefine.DOSHOWNATIVE, "showNative");
        array.put(LLWEventDefine.DOSHOWSPLASH, "showSplash");
        array.put(LLWEventDefine.DOSHOWBANNER, "showBanner");
        array.put(LLWEventDefine.DOSHARE, "doShare");
        array.put(LLWEventDefine.DOJUMPLINK, "doJumpLink");
        array.put(LLWEventDefine.DOHIDENATIVE, "hideNative");
        array.put(LLWEventDefine.DOREPORT, "doReport");
        array.put(LLWEventDefine.DOREPORTWITHKEY, "doReportWithKey");
        array.put(LLWEventDefine.DOBINDWECHAT, "doBindWechat");
        array.put(LLWEventDefine.DOGETIDFA, "doGetIdfa");
        array.put(LLWEventDefine.DOPLAYSOUND, "doPlaySound");
        array.put(LLWEventDefine.DOGETUSERINFO, "doGetUserInfo");
        array.put(LLWEventDefine.DOINITGAMEINFO, "doInitGameInfo");
        array.put(LLWEventDefine.DOVIBRATESHORT, "doVibrateShort");
        array.put(LLWEventDefine.DOSHOWWEBVIEW, "doShowWebView");
        array.put(LLWEventDefine.DOCLICKURL, "doClickUrl");
        array.put(LLWEventDefine.DOSHOWBANNER2, "showBanner2");
        array.put(LLWEventDefine.DOHIDEBANNER2, "hideBanner2");
        array.put(LLWEventDefine.DOCOPYSTR, "doCopyStr");
        array.put(LLWEventDefine.DOREPORTGAMEENTER, "doReportGameEnter");
        array.put(LLWEventDefine.DOGDTREPORT, "doGdtReport");
        array.put(LLWEventDefine.DOEXITOPPO, "doExitOPPO");
        array.put(LLWEventDefine.DOJUMPLEISURESUBJECT, "doJumpLeisureSubject");
        array.put(LLWEventDefine.DEVICEINFO, "deviceInfo");
        array.put(LLWEventDefine.JUMPTODOUYIN, "jumpToDouyin");
        array.put(LLWEventDefine.DOREGISTER, "doRegister");
        array.put(LLWEventDefine.DOREQUESTPERMISSION, "doRequestPermission");
        array.put(LLWEventDefine.DONATIVEJUMP, "doNativeJump");
        array.put(LLWEventDefine.DOSDKLOGIN, "doSdkLogin");
        array.put(LLWEventDefine.DONATIVEJUMP2, "doNativeJump2");
        array.put(LLWEventDefine.DOSHOWNATIVE2, "showNative2");
        array.put(LLWEventDefine.DOHIDENATIVE2, "hideNative2");
        array.put(LLWEventDefine.SHOWDIALOG, "showDialog");
        array.put(LLWEventDefine.REPORTPURCHASE, "reportPurchase");
        array.put(LLWEventDefine.DOSETVIDEOID, "doSetVideoId");
        array.put(LLWEventDefine.DOSETEVENT, "doSetEvent");
        array.put(LLWEventDefine.ALIYUNINIT, "aliyunInit");
        array.put(LLWEventDefine.DODOWNLOADAPP, "doDownloadApp");
        array.put(LLWEventDefine.DOSAFTOKEN, "doSafToken");
        array.put(LLWEventDefine.DOSAFINIT, "doSafInit");
        array.put(LLWEventDefine.DOGETDEVICEID, "doGetDeviceId");
        array.put(LLWEventDefine.DOSETMWSTAT, "doSetMwStat");
        array.put(LLWEventDefine.TTLOGIN, "ttLogin");
        array.put(LLWEventDefine.DOSHOWGAMECENTER, "doShowGameCenter");
        array.put(LLWEventDefine.JUMPLEISURESUBJECT, "jumpLeisureSubject");
        array.put(LLWEventDefine.DOGETUSERSOURCE, "doGetUserSource");
        array.put(LLWEventDefine.DOOPPOREMARK, "doOppoRemark");
        array.put(LLWEventDefine.DOOPTINFO, "doOptInfo");
    }

    /**
     * SparseArray.get returns null for a key that has no entry. For example, 17 (DOORIGINADCLICK)
     * or 9 (used by no constant) gives null, while 1 gives "onGameReady". Callers must handle
     * null.
     */
    public static String getMethodName(int code) {
        return array.get(code);

    }
}
