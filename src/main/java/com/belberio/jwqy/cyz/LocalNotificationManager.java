/*
 * Schedules local notifications with AlarmManager and posts them when their alarm broadcast
 * arrives. addNotification builds a broadcast Intent aimed at this same class with id, title,
 * content and sound extras, wraps it in a PendingIntent and sets a one-shot or repeating
 * RTC_WAKEUP alarm. The PendingIntent is kept in a static list, which removeAllNotifications walks
 * to cancel each alarm before emptying it and clearing shown notifications. onReceive runs when an
 * alarm fires and turns the extras into a notification.
 */
package com.belberio.jwqy.cyz;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.belberio.plugin.Sdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Local notifications scheduled through AlarmManager; the class is also the receiver that posts
 * them when their alarm fires.
 */
public class LocalNotificationManager extends BroadcastReceiver {
    private static final String CHANNEL_ID = "local";
    /**
     * Shared by both static methods; its size is the next id and request code, so with two alarms
     * kept the next call uses 2, and numbering restarts at 0 after removeAllNotifications clears
     * it.
     */
    private static final List<PendingIntent> scheduled = new ArrayList<>();

    public static void addNotification(int triggerAfterSecond, String title, String content, boolean isRepeat, int intervalSecond, String sound) {
        Context context = Sdk.getContext();
        Intent intent = new Intent(context, LocalNotificationManager.class)
                .putExtra("id", scheduled.size())
                .putExtra("title", title)
                .putExtra("content", content)
                .putExtra("sound", sound);
        // The request code is what keeps entries apart: reusing one would, with
        // FLAG_UPDATE_CURRENT, hand back the earlier PendingIntent with its extras replaced.
        // FLAG_IMMUTABLE is required for apps targeting Android 12 and up.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, scheduled.size(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The 1000L makes the product a long, so a large second count cannot overflow int; a
        // trigger of 5 gives now plus 5000 ms.
        long triggerAt = System.currentTimeMillis() + triggerAfterSecond * 1000L;
        if (isRepeat) {
            // The interval is in milliseconds too: 60 seconds gives 60000. From API 19 repeating
            // alarms are inexact.
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, triggerAt, intervalSecond * 1000L, pendingIntent);
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent);
        }
        // Recorded only after the alarm call returns, so a call that throws leaves nothing in the
        // list.
        scheduled.add(pendingIntent);
    }

    /**
     * Only alarms recorded in the static list are cancelled, so ones set before the process last
     * restarted are not reached from here.
     */
    public static void removeAllNotifications() {
        Context context = Sdk.getContext();
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        for (PendingIntent pendingIntent : scheduled) {
            alarmManager.cancel(pendingIntent);
        }
        scheduled.clear();
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        // From Android 8 a notification needs a channel; creating one with an existing id again
        // does not duplicate it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(intent.getStringExtra("title"))
                .setContentText(intent.getStringExtra("content"))
                .setAutoCancel(true);
        String sound = intent.getStringExtra("sound");
        // A null or empty sound leaves the default sound.
        if (sound != null && !sound.isEmpty()) {
            // A sound file of the app's res/raw, named without its extension.
            builder.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/raw/" + sound));
        }
        // A repeating alarm carries the same id each time, so each firing replaces its own earlier
        // notification instead of stacking.
        notificationManager.notify(intent.getIntExtra("id", 0), builder.build());
    }
}
