/*
 * Robolectric tests of NotifyWorker, reached through WorkManager. Before each test, WorkManager is
 * replaced by a test instance with a synchronous executor, and AppActivity is launched so
 * scheduleNotify has its static context. One test schedules a delayed notification and checks that
 * nothing appears until the delay is forced met. It then checks the channel, texts, icons,
 * auto-cancel flag and tap intent. The other test posts twice without an id and finds a single
 * notification under id 1.
 */
package org.cocos2dx.lua;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class NotifyWorkerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = context.getSystemService(NotificationManager.class);
    private final ShadowNotificationManager notifications = shadowOf(manager);

    @Before
    public void startApp() {
        // This is set up before the activity launches, so AppActivity finds WorkManager already
        // initialized and keeps this test instance.
        WorkManagerTestInitHelper.initializeTestWorkManager(context,
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        Robolectric.buildActivity(AppActivity.class).setup();
    }

    @Test
    public void scheduledNotificationIsPostedAfterTheDelay() throws Exception {
        AppActivity.scheduleNotify(7, "events", "Title", "Message", 60);
        assertEquals(0, notifications.size());
        // WorkManager tags each request with its worker class name, so this finds the request just
        // enqueued and marks its delay as elapsed, which lets the synchronous executor run it.
        WorkManagerTestInitHelper.getTestDriver(context).setInitialDelayMet(
                WorkManager.getInstance(context).getWorkInfosByTag(NotifyWorker.class.getName()).get().get(0).getId());
        shadowOf(getMainLooper()).idle();

        Notification notification = notifications.getNotification(7);
        assertEquals("events", notification.getChannelId());
        assertEquals(NotificationManager.IMPORTANCE_HIGH, manager.getNotificationChannel("events").getImportance());
        assertEquals("Title", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Message", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.drawable.notify_icon, notification.getSmallIcon().getResId());
        assertNotNull(notification.getLargeIcon());
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(AppActivity.class.getName(), tap.getComponent().getClassName());
        // assertEquals compares the whole flag set, so the tap intent must carry exactly these two
        // flags.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, tap.getFlags());
    }

    @Test
    public void withoutIdNotificationsShareIdOne() {
        post("first");
        post("second");
        // Both runs fall back to id 1 when notifyId is missing, so the second notification
        // replaces the first instead of adding to it.
        assertEquals(1, notifications.size());
        assertEquals("second", notifications.getNotification(1).extras.getString(Notification.EXTRA_TITLE));
    }

    private void post(String title) {
        Data data = new Data.Builder().putString("channelId", "events").putString("title", title).build();
        WorkManager.getInstance(context).enqueue(
                new OneTimeWorkRequest.Builder(NotifyWorker.class).setInputData(data).build());
        shadowOf(getMainLooper()).idle();
    }
}
