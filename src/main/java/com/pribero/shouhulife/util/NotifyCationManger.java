/*
 * Builds and posts status-bar notifications on two channels, one for messages and one for video
 * calls. Callers get a builder from getNotificationBuilder, which makes sure the message channel
 * exists, then post it with showNoify; showNoifyVideo moves the same builder onto the call channel
 * before posting. Channels are only created on Android O and later, where they are required. The
 * class also opens this app's notification settings page.
 */
package com.pribero.shouhulife.util;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

/**
 * 通知栏
 */
public class NotifyCationManger {
    /**
     * Channel ids; once a channel exists on a device, later createNotificationChannel calls with
     * the same id cannot raise its importance.
     */
    private static final String CHANNEL_MSG = "woqu_message";
    private static final String CHANNEL_CALL = "woqu_call";

    public static NotificationManager getNotificationManger(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * 打开本应用的通知设置
     */
    public static void openPush(Activity activity) {
        Intent intent = new Intent();
        // Android O and later have a per-app notification settings page; older versions fall back
        // to the app details page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        }
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static NotificationCompat.Builder getNotificationBuilder(Context context) {
        createChannel(context, CHANNEL_MSG, "消息通知");
        // Auto-cancel removes the notification when the user taps it.
        return new NotificationCompat.Builder(context, CHANNEL_MSG).setAutoCancel(true);
    }

    public static void showNoify(Context context, int id, NotificationCompat.Builder builder) {
        try {
            // Reusing an id replaces the earlier notification with that id; any exception is
            // printed, not thrown.
            getNotificationManger(context).notify(id, builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 来电通知，走来电渠道
     */
    public static void showNoifyVideo(Context context, int id, NotificationCompat.Builder builder) {
        createChannel(context, CHANNEL_CALL, "视频来电");
        // Mutates the caller's builder, so it stays on the call channel if reused.
        builder.setChannelId(CHANNEL_CALL).setCategory(NotificationCompat.CATEGORY_CALL);
        showNoify(context, id, builder);
    }

    private static void createChannel(Context context, String id, String name) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
            channel.enableVibration(true);
            getNotificationManger(context).createNotificationChannel(channel);
        }
    }
}
