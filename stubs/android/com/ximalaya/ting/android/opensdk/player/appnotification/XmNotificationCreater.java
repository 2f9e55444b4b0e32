/*
 * Stand-in for the Ximalaya open SDK (outside code, not served): only what the app calls,
 * written from its callers. Builds the player's notification, which opens the given screen.
 */
package com.ximalaya.ting.android.opensdk.player.appnotification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public final class XmNotificationCreater {
    private static final String CHANNEL = "xmly_player";
    private static XmNotificationCreater instance;

    private XmNotificationCreater() {
    }

    public static synchronized XmNotificationCreater getInstanse(Context context) {
        if (instance == null) {
            instance = new XmNotificationCreater();
        }
        return instance;
    }

    public Notification initNotification(Context appContext, Class<?> activityClass) {
        NotificationManager nm = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.createNotificationChannel(new NotificationChannel(CHANNEL, "播放", NotificationManager.IMPORTANCE_LOW));
        PendingIntent open = PendingIntent.getActivity(appContext, 0, new Intent(appContext, activityClass),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return new Notification.Builder(appContext, CHANNEL)
                .setSmallIcon(appContext.getApplicationInfo().icon)
                .setContentTitle(appContext.getApplicationInfo().loadLabel(appContext.getPackageManager()))
                .setContentIntent(open)
                .setOngoing(true)
                .build();
    }
}
