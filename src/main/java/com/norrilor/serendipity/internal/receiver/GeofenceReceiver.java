/*
 * For each geofence broadcast, builds one CovaticPreferences from the application context and
 * starts two independent threads, one handling the event and one running the startup task. Their
 * order is not fixed.
 */
package com.norrilor.serendipity.internal.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import storage.CovaticPreferences;

public class GeofenceReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent event) {
        event.getAction();
        CovaticPreferences preferences = new CovaticPreferences(context.getApplicationContext());
        new Thread(new GeofenceEventHandler(context, preferences, event)).start();
        new Thread(new GeofenceStartHandler(context, preferences)).start();
    }
}
