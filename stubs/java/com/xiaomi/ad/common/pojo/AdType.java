package com.xiaomi.ad.common.pojo;

/**
 * Stand-in for the ad SDK's ad types.
 */
public enum AdType {
    AD_SPLASH, AD_INTERSTITIAL, AD_BANNER, AD_REWARDED_VIDEO
}
