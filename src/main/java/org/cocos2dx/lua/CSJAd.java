package org.cocos2dx.lua;

/**
 * The game's ad object. TTAdManagerHolder reports the ad SDK's readiness to it.
 */
public class CSJAd {
    private volatile boolean mSDKReady;

    public void setSDKReady(boolean ready) {
        mSDKReady = ready;
    }
}
