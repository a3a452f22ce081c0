/*
 * Stand-in for the ad SDK com.windmill.sdk (an ad service; not rebuilt here): why a load failed.
 */
package com.windmill.sdk;

public class WindMillError {
    private final int code;
    private final String message;

    public WindMillError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "WindMillError{code=" + code + ", message=" + message + "}";
    }
}
