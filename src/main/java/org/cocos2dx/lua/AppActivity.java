/*
 * On creation the activity keeps the application context in a static field, sets up WorkManager
 * unless that is already done, installs safe-area measuring on the content view, then initializes
 * the ad holder, gives it a CSJAd callback and starts it. scheduleNotify reads that static
 * context, so it only works after onCreate has run. It packs the notification fields into work
 * input data and enqueues one NotifyWorker run after the delay.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import java.util.concurrent.TimeUnit;

/**
 * The program's start. The cocos2d-x engine (GL view, Lua scripts and their Java bridge) is not
 * part of this build.
 */
public class AppActivity extends Activity {
    private static Context sContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = getApplicationContext();
        // WorkManager.initialize throws if it is called a second time, so an earlier setup, such
        // as a test's WorkManagerTestInitHelper instance, is kept.
        if (!WorkManager.isInitialized()) {
            WorkManager.initialize(sContext, new Configuration.Builder().build());
        }
        SafeArea.install(findViewById(android.R.id.content));
        TTAdManagerHolder.init(this);
        TTAdManagerHolder.setCallBack(new CSJAd());
        TTAdManagerHolder.start(this);
    }

    /**
     * Called by the script side: NotifyWorker posts the notification after delaySeconds.
     */
    public static void scheduleNotify(int notifyId, String channelId, String title, String message,
                                      int delaySeconds) {
        Data data = new Data.Builder()
                .putInt("notifyId", notifyId)
                .putString("channelId", channelId)
                .putString("title", title)
                .putString("message", message)
                .build();
        WorkManager.getInstance(sContext).enqueue(new OneTimeWorkRequest.Builder(NotifyWorker.class)
                .setInputData(data)
                .setInitialDelay(delaySeconds, TimeUnit.SECONDS)
                .build());
    }
}
