/*
 * Shows an app update's download progress as one ongoing notification and removes it. The
 * constructor gets the notification manager and, on Android 8 and later, creates the
 * low-importance channel the builder posts to.
 */
package com.bridatix.camera.tools;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

/**
 * The progress notification shown while the app update downloads.
 */
public class NotificationTools {

    /**
     * Every post and the cancel use this one id, so each progress call replaces the earlier
     * notification instead of adding another.
     */
    private static final int NOTIFY_ID = 1001;
    private static final String CHANNEL_ID = "app_update";

    private final Context context;
    private final NotificationManager manager;

    public NotificationTools(Context context) {
        this.context = context;
        this.manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Update",
                    NotificationManager.IMPORTANCE_LOW));
        }
    }

    /** Shows or updates the notification with the title and a 0-100 progress bar. */
    public void showSysProgressNotify(String title, int progress) {
        // Only the first post alerts the user; later updates change the bar silently, and the
        // ongoing flag keeps the user from swiping it away.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(progress + "%")
                .setProgress(100, progress, false)
                .setOnlyAlertOnce(true)
                .setOngoing(true);
        manager.notify(NOTIFY_ID, builder.build());
    }

    public void cacelNotify() {
        manager.cancel(NOTIFY_ID);
    }
}
