/*
 * Runs as a foreground service whose whole job is to show a persistent, silent notification naming
 * the app. onCreate registers a low-importance channel first and then builds the notification and
 * calls startForeground, so the channel exists before the notification that refers to it is
 * posted. Resource strings are read through a base context set to LanguageUtils' current locale,
 * so the channel name and title follow the app's chosen language. Binding is refused, and
 * START_STICKY asks the system to recreate the service if it is killed.
 */
package com.melvilor.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.melvilor.album.internal.utils.LanguageUtils;
import com.melvilor.util.uniplugin.R;

/**
 * 这个 Service 将用于在成为前台服务时显示通知。
 */
public class KeepAliveService extends Service {

    /**
     * Shared by createNotificationChannel and the builder in createNotification; on O and later
     * both must use the same id, or the notification has no channel.
     */
    private static final String CHANNEL_ID = "app_running_channel";
    private static final int NOTIFICATION_ID = 1001; // 定义一个唯一的通知ID

    @Override
    public IBinder onBind(Intent intent) {
        // 该 Service 不允许绑定，所以返回 null
        return null;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the context before it is attached, so every getString in this service resolves
        // against LanguageUtils.sCurrentLocale rather than the device locale.
        super.attachBaseContext(LanguageUtils.attachBaseContext(newBase, LanguageUtils.sCurrentLocale));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 在 Service 创建时，创建通知渠道并启动前台服务
        createNotificationChannel();

        // From R on, the service declares microphone as its foreground type; older releases use
        // the two-argument call, which takes no type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            startForeground(NOTIFICATION_ID, createNotification(),
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE);
        } else {
            startForeground(NOTIFICATION_ID, createNotification());
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 如果 Service 被系统杀死，返回 START_STICKY 会让系统尝试重新创建 Service
        return START_STICKY;
    }

    /**
     * 创建通知渠道
     * 这对于 Android 8.0 (Oreo) 及更高版本是必需的。
     */
    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelName = getString(R.string.appRunningChannel);
            // Low importance with lights, vibration and sound turned off keeps the notification
            // silent; on O and later these channel settings govern that, not the builder's
            // priority.
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, channelName, importance);
            channel.enableLights(false);
            channel.enableVibration(false);
            channel.setSound(null, null);

            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * 创建通知
     */
    private Notification createNotification() {

        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(getApplicationInfo().icon)
                .setContentTitle(String.format(getString(R.string.appIsRunning), getAppName(this)))
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setSound(null)
                .setVibrate(null)
                .setOngoing(true)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setAutoCancel(false)
                .build();
        // FLAG_NO_CLEAR together with setOngoing stops the user from clearing the notification.
        notification.flags |= Notification.FLAG_FOREGROUND_SERVICE;
        notification.flags |= Notification.FLAG_NO_CLEAR;
        return notification;
    }

    private String getAppName(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), 0);
            CharSequence label = pm.getApplicationLabel(ai);
            // An empty label or a missing package both give "Unknown", so the title format always
            // receives a non-null name.
            return TextUtils.isEmpty(label) ? "Unknown" : label.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "Unknown";
        }
    }
}
