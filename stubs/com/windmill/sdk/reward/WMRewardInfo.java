/*
 * Stand-in for the ad SDK com.windmill.sdk (an ad service; not rebuilt here): the reward that was
 * earned; the placeholder video's reward carries nothing more.
 */
package com.windmill.sdk.reward;

public class WMRewardInfo {
}
