/*
 * Runs a background job that handles points-of-interest updates for a LatLng carried in the
 * poi_update extra. After creating a ModuleInitializer and a PoiUpdater, it checks location
 * permission against the application context, and without permission the location is dropped. With
 * permission, the location is either passed at once to PoiUpdater.updatePoi or stored in
 * CovaticPreferences for a later update.
 */
package com.norrilor.serendipity.internal.service;

import android.content.Context;
import android.content.Intent;

import com.norrilor.serendipity.internal.modules.location.model.LatLng;

import location.ModuleInitializer;
import poi.PoiUpdater;
import policy.PoiUpdatePolicy;
import storage.CovaticPreferences;
import util.LocationPermissions;
import util.ServiceTrace;

public class PoIJobIntentService
        extends NorrilorJobIntentService {

    public static final int JOB_ID = 0;

    @Override
    public final void onHandleWork(Intent intent) {

        intent.getLongExtra("debug_timestamp", System.nanoTime());

        int traceLevel = ServiceTrace.level;
        System.nanoTime();

        if (intent.hasExtra("poi_update")) {

            // Initialise modules
            new ModuleInitializer();
            Context mCtx = getApplicationContext();

            // The extra must be a LatLng: a serializable extra of another type throws
            // ClassCastException at this cast.
            LatLng location = (LatLng) intent.getSerializableExtra("poi_update");

            new PoiUpdater();
            CovaticPreferences preferences = new CovaticPreferences(mCtx);

            if (LocationPermissions.hasPermission(mCtx)) {
                // The location is deferred only when both checks refuse. For example,
                // isPoiUpdateAllowed false and shouldUpdate false stores it, while either one
                // returning true runs updatePoi now.
                if (!preferences.isPoiUpdateAllowed() && !PoiUpdatePolicy.shouldUpdate(mCtx, preferences)) {
                    // Keep the location for a later update
                    preferences.storePoiLocation(location);
                } else {
                    PoiUpdater.updatePoi(mCtx, location, preferences);
                }
            }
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
