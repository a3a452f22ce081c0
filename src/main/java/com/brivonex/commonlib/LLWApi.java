package com.brivonex.commonlib;

import org.json.JSONObject;

public class LLWApi {

    /**
     * How a module hands its result back: onFinished with a code and the data, or onError.
     */
    public interface LLWCallback {
        /**
         * Each caller sets what code means; the agreement dialog passes 1.
         */
        void onFinished(int code, JSONObject data);

        void onError(String errstr);
    }
}
