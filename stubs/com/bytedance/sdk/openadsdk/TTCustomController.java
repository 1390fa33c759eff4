package com.bytedance.sdk.openadsdk;

import java.util.Map;

/**
 * Stand-in for the ad SDK's privacy controller: what the app lets the SDK use.
 */
public interface TTCustomController {
    boolean isCanUseWifiState();

    boolean alist();

    boolean isCanUsePhoneState();

    boolean isCanUseWriteExternal();

    boolean isCanUseLocation();

    boolean isCanUsePermissionRecordAudio();

    Map userPrivacyConfig();
}
