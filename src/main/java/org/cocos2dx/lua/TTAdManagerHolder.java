/*
 * Initializes and starts TTAdSdk only after privacy consent, and reports readiness to a registered
 * CSJAd callback. init must succeed first; until then, start only reports failure. start then
 * launches the asynchronous SDK start once, with sStarting turning away repeat calls while one is
 * pending, and the SDK callbacks set sStarted. A later start call with the SDK already ready
 * simply reports true again.
 */
package org.cocos2dx.lua;

import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;

import java.util.HashMap;
import java.util.Map;

public class TTAdManagerHolder {
    private static final String TAG = "TTAdManagerHolder";
    /**
     * sInit stays false after a failed init, so a later init call tries again.
     */
    private static volatile boolean sInit;
    private static volatile boolean sStarting;
    private volatile static boolean sStarted;
    /**
     * Only the last registered callback is notified; it may be null, and each notification path
     * checks for that.
     */
    private static volatile CSJAd mCSJAd;

    public static void init(Context context) {
        if (!PrivacyConsent.hasAccepted(context)) {
            return;
        }
        if (!sInit) {
            sInit = TTAdSdk.init(context.getApplicationContext(), buildConfig());
        }
    }

    public static  void setCallBack(CSJAd bannerAd){
        mCSJAd =bannerAd;
    }

    public static void start(Context context) {
        if (!PrivacyConsent.hasAccepted(context)) {
            return;
        }
        if (!sInit) {
            Log.e(TAG, "SDK init failed");
            // Calling start before a successful init lands here and reports not ready.
            if (mCSJAd != null) {
                mCSJAd.setSDKReady(false);
            }
            return;
        }
        if (sStarted && TTAdSdk.isSdkReady()) {
            if (mCSJAd != null) {
                mCSJAd.setSDKReady(true);
            }
            return;
        }
        // While a start is pending, further calls return without notifying; the pending result
        // goes to whichever CSJAd is registered when it arrives.
        if (sStarting) {
            return;
        }
        sStarting = true;
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                sStarting = false;
                // Success is followed by an isSdkReady check, so this path can still report false.
                sStarted = TTAdSdk.isSdkReady();
                Log.d(TAG, "SDK ready=" + sStarted + " version=" + get().getSDKVersion());
                if (mCSJAd != null) {
                    mCSJAd.setSDKReady(sStarted);
                }
            }

            @Override
            public void fail(int code, String msg) {
                sStarting = false;
                sStarted = false;
                Log.e(TAG, "SDK start failed: " + code + " " + msg);
                if (mCSJAd != null) {
                    mCSJAd.setSDKReady(false);
                }
            }
        });
    }

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    private static TTAdConfig buildConfig() {
        return new TTAdConfig.Builder()
                .appId("YOUR_APP_ID")
                .appName("机战新世纪")
                .debug(false)
                .supportMultiProcess(false)
                .useMediation(false)
                .customController(new TTCustomController() {
                    @Override
                    public boolean isCanUseWifiState() {
                        return false;
                    }

                    @Override
                    public boolean alist() {
                        return false;
                    }

                    @Override
                    public boolean isCanUsePhoneState() {
                        return false;
                    }

                    @Override
                    public boolean isCanUseWriteExternal() {
                        return false;
                    }

                    @Override
                    public boolean isCanUseLocation() {
                        return false;
                    }

                    @Override
                    public boolean isCanUsePermissionRecordAudio() {
                        return false;
                    }

                    @Override
                    public Map userPrivacyConfig() {
                        Map privacyConfig = new HashMap();
                        privacyConfig.put("motion_info", "0");
                        return privacyConfig;
                    }
                })
                .build();
    }
}
