/*
 * Each notification lives in two places: a PendingIntent kept by the system, matched by reqId and
 * a per-id action, and an entry in scheduled holding the trigger time this process can replay.
 * scheduleNotification creates both and cancelNotification removes both. isScheduled asks the
 * system alone, and onExactAlarmPermissionStateChanged walks the map to re-arm through setAlarm,
 * which picks an exact or an inexact alarm.
 */
package com.elmedor;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.elmedor.casinog.App;
import com.elmedor.casinog.alarms.MfAlarmBroadcastReceiver;

import java.util.HashMap;
import java.util.Map;

/**
 * Local notifications at a set time: each is an alarm that fires MfAlarmBroadcastReceiver with the
 * "param_*" extras it reads, under its request id. Alarms are exact where the exact-alarm permission
 * is held; those set before it was granted are set again as exact when it changes.
 */
public final class AlarmPermissionHelper {
    private static final String DEFAULT_CHANNEL = "pn_default";
    /**
     * Held only in memory, so after a process restart onExactAlarmPermissionStateChanged re-arms
     * nothing until notifications are scheduled again.
     */
    private static final Map<Integer, Long> scheduled = new HashMap<>();

    private AlarmPermissionHelper() {
    }

    public static void createNotificationChannels() {
        // Creating a channel whose id already exists does not add a second one, so calling this on
        // each start is harmless.
        NotificationManagerCompat.from(App.getContext()).createNotificationChannel(
                new NotificationChannel(DEFAULT_CHANNEL, App.getContext().getString(R.string.notificationChannelDefault), NotificationManager.IMPORTANCE_DEFAULT));
    }

    public static void initNotifications() {
        createNotificationChannels();
    }

    public static boolean areNotificationsEnabled(NotificationManagerCompat manager) {
        return manager.areNotificationsEnabled();
    }

    /**
     * triggerAtTime is wall-clock milliseconds since the epoch, as RTC_WAKEUP expects; false comes
     * back only when no AlarmManager is found.
     */
    public static boolean scheduleNotification(String title, String message, long triggerAtTime, String channel, int reqId,
                                               String gaiCategory, String gaiAction, String gaiActionLabel,
                                               String gaiActionForeground, String gaiActionLabelForeground) {
        Intent intent = intentFor(reqId)
                .putExtra("param_title", title)
                .putExtra("param_message", message)
                .putExtra("param_channel", channel)
                .putExtra("param_request_id", reqId)
                .putExtra("param_gai_category", gaiCategory)
                .putExtra("param_gai_action", gaiAction)
                .putExtra("param_gai_action_label", gaiActionLabel)
                .putExtra("param_gai_action_f", gaiActionForeground)
                .putExtra("param_gai_action_label_f", gaiActionLabelForeground);
        AlarmManager alarmManager = (AlarmManager) App.getContext().getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) {
            return false;
        }
        // FLAG_UPDATE_CURRENT rewrites the extras of an existing PendingIntent for this reqId, and
        // an alarm set on that same PendingIntent replaces the earlier one, so scheduling a reqId
        // twice leaves one notification carrying the newer content.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(App.getContext(), reqId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        setAlarm(alarmManager, triggerAtTime, pendingIntent);
        scheduled.put(reqId, triggerAtTime);
        return true;
    }

    /** Cancels the notification scheduled under this request id, if any: its alarm no longer fires. */
    public static void cancelNotification(int reqId) {
        // The map entry is removed even when no PendingIntent exists; FLAG_NO_CREATE returns null
        // rather than creating one just to cancel it.
        scheduled.remove(reqId);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(App.getContext(), reqId, intentFor(reqId),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) App.getContext().getSystemService(Context.ALARM_SERVICE);
        if (pendingIntent != null) {
            if (alarmManager != null) {
                alarmManager.cancel(pendingIntent);
            }
            // Cancelling the PendingIntent itself is what makes isScheduled return false
            // afterwards.
            pendingIntent.cancel();
        }
    }

    public static boolean isScheduled(int reqId) {
        return PendingIntent.getBroadcast(App.getContext(), reqId, intentFor(reqId),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE) != null;
    }

    public static void onExactAlarmPermissionStateChanged() {
        AlarmManager alarmManager = (AlarmManager) App.getContext().getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) {
            return;
        }
        for (Map.Entry<Integer, Long> entry : scheduled.entrySet()) {
            PendingIntent pendingIntent = PendingIntent.getBroadcast(App.getContext(), entry.getKey(), intentFor(entry.getKey()),
                    PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
            // Entries whose PendingIntent is gone are skipped; setting an alarm on the same
            // PendingIntent replaces the inexact alarm with an exact one once the permission is
            // held.
            if (pendingIntent != null) {
                setAlarm(alarmManager, entry.getValue(), pendingIntent);
            }
        }
    }

    private static Intent intentFor(int reqId) {
        // The explicit receiver class plus a per-id action keeps the intents distinct; reqId 7
        // gives the action com.elmedor.alarm.7. Every method must build this same intent, or its
        // lookups will not match.
        return new Intent(App.getContext(), MfAlarmBroadcastReceiver.class).setAction("com.elmedor.alarm." + reqId);
    }

    private static void setAlarm(AlarmManager alarmManager, long triggerAtTime, PendingIntent pendingIntent) {
        // Before Android 12, exact alarms need no permission and canScheduleExactAlarms does not
        // exist. Without the permission, the inexact call lets the system defer delivery; both
        // calls still fire in Doze.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || alarmManager.canScheduleExactAlarms()) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtTime, pendingIntent);
        } else {
            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtTime, pendingIntent);
        }
    }
}
