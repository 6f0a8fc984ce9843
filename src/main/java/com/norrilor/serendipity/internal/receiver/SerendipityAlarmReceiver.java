/*
 * Starts a new thread running NotificationActionTask for every broadcast received; the task itself
 * filters by action and extras.
 */
package com.norrilor.serendipity.internal.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SerendipityAlarmReceiver extends BroadcastReceiver {

    public static final int STATUS_NONE = 0;

    @Override
    public final void onReceive(Context context, Intent intent) {
        new Thread(new NotificationActionTask(intent, context)).start();
    }
}
