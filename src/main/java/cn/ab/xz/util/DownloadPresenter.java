/*
 * Builds one notification when constructed and posts it again under a fixed id on each
 * updateProgress call, so every call replaces the same entry instead of adding a new one; cancel
 * removes it by that id.
 */
package cn.ab.xz.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

/**
 * Shows the progress of the update download in a notification; cancel removes it.
 */
public class DownloadPresenter {
    private static final String CHANNEL_ID = "app_update";
    private static final int NOTIFICATION_ID = 0x7570;

    private final NotificationManager manager;
    private final NotificationCompat.Builder builder;

    public DownloadPresenter(Context context, UpdateInfo info) {
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Android 8.0 (O) and later drop notifications sent to a channel that was never created,
        // so the channel, named after the app, is made first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, info.appName,
                    NotificationManager.IMPORTANCE_LOW));
        }
        builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(info.appName + " " + info.versionName)
                .setOnlyAlertOnce(true)
                .setOngoing(true);
    }

    public void updateProgress(DownloadEvent event) {
        // An event with progress 42 fills the bar to 42 of 100 and shows "42%"; the bar is never
        // indeterminate.
        builder.setProgress(100, event.progress, false).setContentText(event.progress + "%");
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    public void cancel() {
        manager.cancel(NOTIFICATION_ID);
    }
}
