package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the ad SDK's manager.
 */
public interface TTAdManager {
    String getSDKVersion();
}
