package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ad SDK, which no registry here serves: init keeps the config, start makes the
 * SDK ready and answers success later on the main thread.
 */
public final class TTAdSdk {
    private static volatile TTAdConfig sConfig;
    private static volatile boolean sReady;

    public interface Callback {
        void success();

        void fail(int code, String message);
    }

    private TTAdSdk() {
    }

    public static boolean init(Context context, TTAdConfig config) {
        sConfig = config;
        return true;
    }

    public static void start(Callback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            sReady = true;
            callback.success();
        });
    }

    public static boolean isSdkReady() {
        return sReady;
    }

    public static TTAdManager getAdManager() {
        return () -> "stand-in";
    }
}
