/*
 * When a broadcast arrives, reloads the stored container actions on a background thread and
 * schedules an alarm for each one. Each alarm delivers the action's id to
 * SerendipityAlarmReceiver. Loading runs under ACTION_LOCK so it does not interleave with other
 * holders of that lock. Alarms are scheduled only after the lock is released.
 */
package com.norrilor.serendipity.internal.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.norrilor.serendipity.internal.cvcql.action.ContainerAction;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;

import util.CollectionChecks;

import storage.CovaticPreferences;

import storage.ActionHandler;
import storage.DatabaseLocks;

public class BootCompletedReceiver extends BroadcastReceiver {

    public static final int EMPTY_FLAG = 0;

    @Override
    public final void onReceive(final Context context, Intent intent) {
        // onReceive runs on the main thread, so the database read and alarm setup move to a
        // separate thread.
        new Thread(new Runnable() {
            @Override
            public final void run() {
                CovaticPreferences preferences = new CovaticPreferences(context);
                ArrayList<ContainerAction> devicerenewContainers = null;
                synchronized (DatabaseLocks.ACTION_LOCK) {
                    ActionHandler actionHandler = new ActionHandler(context);
                    devicerenewContainers = actionHandler.loadActions();
                }
                if (CollectionChecks.isNotEmpty(devicerenewContainers)) {
                    devicerenewContainers.size();
                    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                    Iterator<ContainerAction> iterCons = devicerenewContainers.iterator();
                    while (iterCons.hasNext()) {
                        ContainerAction action = iterCons.next();
                        action.toString();
                        // schedule new alarm
                        scheduleAlarm(BootCompletedReceiver.this, context, alarmManager, action);
                    }
                }
            }
        }).start();
    }

    /**
     * Builds a broadcast intent limited to this app's package, carrying the action id, and arms an
     * RTC_WAKEUP window alarm at the action's absolute timestamp.
     */
    public static void scheduleAlarm(BootCompletedReceiver receiver, Context context, AlarmManager alarmManager, ContainerAction action) {
        Intent al = new Intent(context, SerendipityAlarmReceiver.class);
        al.putExtra("EXTRA_SERENDIPITY_ACTION_ID", action.getActionId());
        al.setAction("com.norrilor.serendipity.internal.NOTIFICATION");
        al.setPackage(context.getPackageName());
        int requestCode;
        int flags;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // A random request code gives each PendingIntent its own identity, so scheduling
            // several actions does not replace earlier alarms; FLAG_UPDATE_CURRENT matters only if
            // two codes collide. Both branches pick the code the same way. They differ only in
            // FLAG_IMMUTABLE, which exists from API 23.
            requestCode = UUID.randomUUID().hashCode();
            flags = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
        } else {
            requestCode = UUID.randomUUID().hashCode();
            flags = PendingIntent.FLAG_UPDATE_CURRENT;
        }
        final PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, al, flags);
        // The window is 60 * 1000 = 60000 ms, so the alarm may fire anywhere up to one minute
        // after the timestamp. A timestamp already in the past fires promptly.
        alarmManager.setWindow(AlarmManager.RTC_WAKEUP, action.getAbsoluteTimestamp(), 60 * 1000L,
                pendingIntent);
    }
}
