package com.norrilor.serendipity.internal.receiver;

import android.content.Context;

import if_.StartupTask;

import vb.NorrilorPreferences;

/**
 * Runs the startup task with the application context on the thread GeofenceReceiver starts for it.
 */
public final class GeofenceStartHandler implements Runnable {
    public final Context context;
    public final NorrilorPreferences preferences;

    public GeofenceStartHandler(Context context, NorrilorPreferences preferences) {
        this.context = context;
        this.preferences = preferences;
    }

    @Override
    public final void run() {
        new StartupTask();
        StartupTask.start(context.getApplicationContext(), preferences);
    }
}
