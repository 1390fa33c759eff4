/*
 * Background WorkManager job that posts one high-priority notification built from its input data:
 * id, channel id, title and message. It registers the channel first, then attaches a tap action
 * that opens AppActivity in a fresh task, and returns success once the notification is handed to
 * the system.
 */
package org.cocos2dx.lua;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.core.app.NotificationCompat;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class NotifyWorker extends Worker {
    public NotifyWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public ListenableWorker.Result doWork() {
        Data data = getInputData();

        // A missing notifyId falls back to 1, so jobs that omit it replace each other's
        // notification.
        int notifyId = data.getInt("notifyId", 1);
        String channelId = data.getString("channelId");
        String title = data.getString("title");
        String message = data.getString("message");

        NotificationManager manager = (NotificationManager) getApplicationContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);

        // Registering a channel id that already exists does not raise or lower its importance, so
        // changing IMPORTANCE_HIGH here will not affect devices that already have the channel.
        manager.createNotificationChannel(
                new NotificationChannel(channelId, "通知频道", NotificationManager.IMPORTANCE_HIGH));

        // 点击通知打开App
        Intent intent = new Intent(getApplicationContext(), AppActivity.class);
        // CLEAR_TASK together with NEW_TASK restarts the activity stack instead of resuming an
        // existing one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Request code 0 and an extra-free intent make every notification share one PendingIntent;
        // FLAG_IMMUTABLE is required from API 31.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);

        // 大图标
        Bitmap largeIcon = BitmapFactory.decodeResource(
                getApplicationContext().getResources(), R.mipmap.icon_round);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), channelId)
                .setSmallIcon(R.drawable.notify_icon)
                .setLargeIcon(largeIcon)
                .setContentTitle(title)
                .setContentText(message)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);

        manager.notify(notifyId, builder.build());
        return ListenableWorker.Result.success();
    }
}
