package com.norrilor.serendipity.internal.receiver;

import android.content.Context;

import if_.StartupTask;

import vb.NorrilorPreferences;

public final class LocationStartHandler implements Runnable {
    public final Context context;
    public final NorrilorPreferences preferences;

    public LocationStartHandler(Context context, NorrilorPreferences preferences) {
        this.context = context;
        this.preferences = preferences;
    }

    @Override
    public final void run() {
        new StartupTask();
        StartupTask.start(context.getApplicationContext(), preferences);
    }
}
