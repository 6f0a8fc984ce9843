package com.welmeren.common;

import android.app.Application;

import timber.log.Timber;

/**
 * First step of the application's start, before anything logs: plants Timber's debug tree once,
 * so the app's log calls reach logcat.
 */
public final class StartupInitializer {
    private StartupInitializer() {
    }

    public static void init(Application application) {
        if (Timber.treeCount() == 0) {
            Timber.plant(new Timber.DebugTree());
        }
    }
}
