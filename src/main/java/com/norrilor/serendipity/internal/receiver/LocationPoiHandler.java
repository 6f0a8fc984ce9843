/*
 * Runs after a location batch when location features are enabled. It saves the newest fix as the
 * last location, then refreshes geofences around it and queues a POI refresh job, each only when
 * LocationReceiver's distance checks say the device has moved far enough. The geofence refresh
 * runs on this thread; the POI refresh is handed to PoIJobIntentService.
 */
package com.norrilor.serendipity.internal.receiver;

import android.content.Context;
import android.content.Intent;
import android.location.Location;

import com.norrilor.serendipity.internal.modules.location.model.LatLng;
import com.norrilor.serendipity.internal.service.NorrilorJobIntentService;
import com.norrilor.serendipity.internal.service.PoIJobIntentService;

import java.util.List;

import location.ModuleInitializer;

import location.DistanceCalculator;
import location.GeofenceUpdater;

import storage.CovaticPreferences;

public final class LocationPoiHandler implements Runnable {
    public final Context context;
    public final LocationReceiver receiver;
    public final List<Location> updates;
    public final CovaticPreferences preferences;

    public LocationPoiHandler(Context context, LocationReceiver receiver, CovaticPreferences preferences, List<Location> updates) {
        this.receiver = receiver;
        this.updates = updates;
        this.preferences = preferences;
        this.context = context;
    }

    @Override
    public final void run() {
        List<Location> locations = this.updates;
        // Only the last element is used, as the newest fix. The list is never empty here, because
        // LocationReceiver starts this handler only with a non-empty batch.
        Location lastLocation = locations.get(locations.size() - 1);
        LatLng newLocation = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());

        // Saved before the checks, so the last location is updated even when neither refresh runs.
        preferences.saveLastLocation(newLocation);

        new DistanceCalculator();
        new ModuleInitializer();

        if (LocationReceiver.shouldUpdateGeofence(receiver, context.getApplicationContext(), preferences, newLocation)) {
            Context context = this.context.getApplicationContext();
            CovaticPreferences preferences = this.preferences;
            new GeofenceUpdater();
            GeofenceUpdater.update(context, newLocation, preferences);
        }
        if (LocationReceiver.shouldUpdatePoi(receiver, context.getApplicationContext(), preferences, newLocation)) {
            Context appContext = context.getApplicationContext();
            // The new location travels in the intent under poi_update. canEnqueue is checked here
            // as well as inside shouldUpdatePoi before the job is queued.
            Intent locIntent = new Intent().putExtra("poi_update", newLocation);
            // 7676 is the job id of the PoI job
            if (NorrilorJobIntentService.canEnqueue(appContext, 7676)) {
                NorrilorJobIntentService.enqueueWork(appContext, PoIJobIntentService.class, 7676,
                        locIntent.putExtra("debug_timestamp", System.nanoTime()));
            }
        }
    }
}
