/*
 * Keeps a started service in the foreground with a notification, and offers static helpers to
 * start or stop it. onStartCommand sends the stop action to stopProtect and any other intent to
 * refreshForeground, which rebuilds the notification and calls startForeground. The manager
 * fetched in onCreate and the id 1001 are shared by these steps.
 */
package com.mk.uu.voice.ui.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.mk.uu.voice.change.R;

import app.animation.shape.AnalyticsLogger;
import app.animation.shape.Logger4;
import app.animation.shape.StringLookup;
import app.animation.shape.TextConfig;

public class ProcessProtectService extends Service {

    public static final String extraDataKey = StringLookup.lookup("");
    public static final String stopAction = StringLookup.lookup("");



    /**
     * The stop intent is sent only on API 26 and above, and a failure there is swallowed. The log
     * call runs on every version.
     */
    public static void stopProtectService(Context context) {
        Intent intentStop = new Intent(context, ProcessProtectService.class);
        intentStop.setAction(stopAction);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                context.startService(intentStop);
            } catch (Exception ignored) {

            }
        }
        Logger4.log(StringLookup.lookup(""));
    }

    /**
     * Any exception from startService is reported to AnalyticsLogger and logged instead of
     * reaching the caller.
     */
    public static void startProtectServiceWithData(Context context,String data) {
        Intent intentStop = new Intent(context, ProcessProtectService.class);
        intentStop.putExtra(extraDataKey, data);
        try {
            context.startService(intentStop);
            Logger4.log(StringLookup.lookup(""));
        } catch (Exception ignored) {
            AnalyticsLogger.logException(ignored);
            Logger4.log(StringLookup.lookup(""));
        }
    }

    public NotificationManager notificationManager;
    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(StringLookup.lookup(""));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if(intent != null) {
            String action = intent.getAction();
            // Comparing from the constant's side copes with an intent that has no action.
            // START_NOT_STICKY keeps the system from restarting a service that has just stopped
            // itself.
            if(stopAction.equals(action)) {
                stopProtect();
                return START_NOT_STICKY;
            }
        }
        refreshForeground(intent);
        // A sticky service that the system restarts receives a null intent, and refreshForeground
        // accepts null.
        return START_STICKY;
    }

    public final void showForegroundNotification() {
        String channelId = TextConfig.getChannelId(getApplicationContext());
        NotificationCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notificationManager == null) {
                notificationManager = (NotificationManager) getSystemService(StringLookup.lookup(""));
            }

            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            // Re-creating a channel with an existing id is allowed, so this runs safely on every
            // refresh.
            NotificationChannel mChannel = new NotificationChannel(channelId, StringLookup.lookup(""), importance);
            mChannel.setShowBadge(false);
            mChannel.enableLights(false);
            notificationManager.createNotificationChannel(mChannel);
            builder = new NotificationCompat.Builder(this, channelId);
        } else {
            // Before API 26 there are no channels, and the package name passed here serves only as
            // a placeholder id.
            builder = new NotificationCompat.Builder(this, getPackageName());
        }

        builder.setSmallIcon(R.mipmap.app_icon);
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        builder.setOngoing(false);

        builder.setContentTitle(getApplicationContext().getString(R.string.fore_notification_title));
        builder.setContentText(getApplicationContext().getString(R.string.fore_notification_desc));

        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (intent != null) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.setContentIntent(pendingIntent);

        Notification notification = builder.build();
        // This assignment replaces all flags set by the builder, leaving only FLAG_NO_CLEAR so the
        // notification survives clear-all.
        notification.flags = Notification.FLAG_NO_CLEAR;
        // notify, startForeground and the cancel in stopProtect all use 1001, so they act on one
        // notification.
        notificationManager.notify(1001, notification);
        startForeground(1001, notification);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public final void stopProtect() {
        // Any failure here is printed instead of crashing the service.
        try {
            notificationManager.cancel(1001);
            stopForeground(true);
            stopSelf();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void refreshForeground(Intent intent) {
        try {
            String from = intent != null ? intent.getAction() : null;
            // The service leaves foreground first, and the new notification then takes its place.
            stopForeground(true);
            showForegroundNotification();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
