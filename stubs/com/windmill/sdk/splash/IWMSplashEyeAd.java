/*
 * Stand-in for the ad SDK com.windmill.sdk (an ad service; not rebuilt here): the small ad that
 * may stay after a splash; the placeholder splash leaves none (null).
 */
package com.windmill.sdk.splash;

public interface IWMSplashEyeAd {
}
