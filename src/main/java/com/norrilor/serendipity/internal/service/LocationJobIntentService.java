/*
 * Runs a background job that refreshes locations when the intent carries a
 * serialised_container_locations extra. It first creates a ModuleInitializer. It then builds a
 * LocationUpdater from the application context and a CovaticPreferences on that same context, and
 * calls updateLocations.
 */
package com.norrilor.serendipity.internal.service;

import android.content.Context;
import android.content.Intent;

import location.LocationUpdater;
import location.ModuleInitializer;
import storage.CovaticPreferences;
import util.ServiceTrace;

public class LocationJobIntentService
        extends NorrilorJobIntentService {

    public static final int JOB_ID = 0;

    @Override
    public final void onHandleWork(Intent intent) {

        intent.getLongExtra("debug_timestamp", System.nanoTime());

        int traceLevel = ServiceTrace.level;
        System.nanoTime();

        // The extra's contents are not read here; its presence alone starts the update.
        if (intent.hasExtra("serialised_container_locations")) {

            // Initialise modules
            new ModuleInitializer();
            Context mCtx = getApplicationContext();

            // The updater and the preferences share one application context, so both see the same
            // app-wide state.
            new LocationUpdater(mCtx, new CovaticPreferences(mCtx))
                    .updateLocations();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        int traceLevel = ServiceTrace.level;
        System.nanoTime();
    }

    @Override
    public final boolean onStopCurrentWork() {
        return false;
    }
}
