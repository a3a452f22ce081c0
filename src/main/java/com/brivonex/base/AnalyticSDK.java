package com.brivonex.base;

/**
 * The reports that SDKMgr fans out to the modules listed in LLWConfig.Analytics.
 */
public interface AnalyticSDK {
    /**
     * Neither report returns anything to the caller.
     */
    void doReport(String eventName);

    void doReportWithKey(String event);
}
