/*
 * Runnable that calls StartupTask.start with the application context and shared preferences.
 * LocationReceiver runs it on its own thread after each accepted location batch.
 */
package com.norrilor.serendipity.internal.receiver;

import android.content.Context;

import tasks.StartupTask;

import storage.CovaticPreferences;

public final class LocationStartHandler implements Runnable {
    public final Context context;
    public final CovaticPreferences preferences;

    public LocationStartHandler(Context context, CovaticPreferences preferences) {
        this.context = context;
        this.preferences = preferences;
    }

    @Override
    public final void run() {
        new StartupTask();
        StartupTask.start(context.getApplicationContext(), preferences);
    }
}
