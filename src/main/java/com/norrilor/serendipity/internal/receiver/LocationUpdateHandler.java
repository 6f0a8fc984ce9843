/*
 * Passes one location batch to LocationUpdater.update with the application context and shared
 * preferences, on a thread started by LocationReceiver.
 */
package com.norrilor.serendipity.internal.receiver;

import android.content.Context;
import android.location.Location;

import java.util.ArrayList;
import java.util.List;

import location.LocationTracer;
import location.LocationUpdater;

import storage.CovaticPreferences;

public final class LocationUpdateHandler implements Runnable {
    public final Context context;
    public final CovaticPreferences preferences;
    public final List<Location> updates;

    public LocationUpdateHandler(Context context, CovaticPreferences preferences, List<Location> updates) {
        this.context = context;
        this.preferences = preferences;
        this.updates = updates;
    }

    @Override
    public final void run() {
        new LocationTracer();
        Context appContext = context.getApplicationContext();
        CovaticPreferences preferences = this.preferences;
        // The copy gives the updater its own list, separate from the one LocationPoiHandler may be
        // reading at the same time.
        List<Location> locations = new ArrayList<>(updates);

        new LocationUpdater();
        LocationUpdater.update(appContext, preferences, locations);
    }
}
