/*
 * Turns numeric ad network ids into network names and forwards ad show, click, event and payment
 * reports by reflection to the "welnoro" module. The singleton holds no state beyond the shared
 * static name table.
 */
package com.brivonex.tobid;

import android.util.SparseArray;

import com.brivonex.utils.LLWReflection;

public class ReportAd {
    private static ReportAd _instance = null;

    public static ReportAd getInstance() {
        if (_instance == null) {
            _instance = new ReportAd();
        }
        return _instance;
    }

    /**
     * Keys are the platId values callers pass in, and lookups go through getPlatform.
     */
    static SparseArray<String> platforms = new SparseArray<>();
    static {
        platforms.put(6, "mintegral");
        platforms.put(8, "ylh");
        platforms.put(15, "csj");
        platforms.put(17, "oneway");
        platforms.put(22, "bqt");
        platforms.put(28, "ks");
        platforms.put(29, "sigmob");
    }

    /**
     * An id missing from the table, such as 7, returns null, and that null is passed on as the
     * platform name.
     */
    private String getPlatform(int platId) {
        return platforms.get(platId);
    }

    /**
     * Forwards to the "welnoro" module by reflection, so the call only has an effect when
     * that module is present; the argument types must match the target method's signature exactly.
     */
    public void reportAdShow(int platId, String unitId) {
        String platName= getPlatform(platId);
        LLWReflection.invoke("welnoro", "reportAdShow",
                new Class[]{String.class, String.class},
                new Object[]{platName, unitId});
    }

    public void reportAdClick(int platId, String unitId) {
        String platName= getPlatform(platId);
        LLWReflection.invoke("welnoro", "reportAdClick",
                new Class[]{String.class, String.class},
                new Object[]{platName, unitId});
    }

    public void setEvent(String ec) {
        LLWReflection.invoke("welnoro", "setEvent",
                new Class[]{String.class},
                new Object[]{ec});
    }

    /**
     * The primitive amount is boxed to Float in the argument array, which matches the Float.class
     * entry in the type list.
     */
    public void doReportPay(float amount) {
        LLWReflection.invoke("welnoro", "doReportPay",
                new Class[]{Float.class},
                new Object[]{amount});
    }
}
