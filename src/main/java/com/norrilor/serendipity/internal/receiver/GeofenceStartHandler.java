/*
 * Runnable that calls StartupTask.start with the application context and shared preferences.
 * GeofenceReceiver runs it alongside the event handler on every geofence broadcast.
 */
package com.norrilor.serendipity.internal.receiver;

import android.content.Context;

import tasks.StartupTask;

import storage.CovaticPreferences;

public final class GeofenceStartHandler implements Runnable {
    public final Context context;
    public final CovaticPreferences preferences;

    public GeofenceStartHandler(Context context, CovaticPreferences preferences) {
        this.context = context;
        this.preferences = preferences;
    }

    @Override
    public final void run() {
        new StartupTask();
        StartupTask.start(context.getApplicationContext(), preferences);
    }
}
