/*
 * Receives location broadcasts, pulls out the location list and hands work to up to three threads.
 * LocationUpdateHandler and LocationStartHandler always run; LocationPoiHandler runs only when
 * location features are enabled. The two static checks decide whether geofences or POIs need a
 * refresh by comparing the new position with the last stored refresh position against a distance
 * threshold. All threads share one CovaticPreferences instance and receive the same list.
 */
package com.norrilor.serendipity.internal.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.util.Pair;

import com.norrilor.serendipity.internal.modules.location.model.LatLng;
import com.norrilor.serendipity.internal.service.NorrilorJobIntentService;
import com.google.android.gms.location.LocationResult;

import java.util.List;
import java.util.ListIterator;

import location.DistanceCalculator;

import util.CollectionChecks;
import util.LocationConstants;
import util.LocationFeatures;
import util.StringChecks;

import storage.CovaticPreferences;

import storage.DatabaseLocks;
import storage.PoiStore;

import storage.PreferenceStore;

public class LocationReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent event) {
        Pair<Boolean, List<Location>> updates = getLocationUpdates(context, event);
        // Nothing starts when extraction fails or yields no locations.
        if (updates.first) {
            List<Location> locationUpdates = updates.second;
            CovaticPreferences preferences = new CovaticPreferences(context.getApplicationContext());
            new Thread(new LocationUpdateHandler(context, preferences, locationUpdates)).start();
            new LocationFeatures();
            if (LocationFeatures.isEnabled(context)) {
                new Thread(new LocationPoiHandler(context, this, preferences, locationUpdates)).start();
            }
            new Thread(new LocationStartHandler(context, preferences)).start();
        }
    }

    /**
     * Returns (true, list) only for a non-null intent with the expected action string and a
     * LocationResult holding at least one location. Every other case returns (false, null).
     */
    private Pair<Boolean, List<Location>> getLocationUpdates(Context context, Intent event) {
        if (event != null) {
            String eventAction = event.getAction();
            if (StringChecks.isNotEmpty(eventAction) && "com.norrilor.action.process.location".equals(eventAction)) {
                LocationResult result = LocationResult.extractResult(event);
                if (result != null) {
                    List<Location> locationUpdates = result.getLocations();

                    boolean forceProcess = false;
                    if ("obfuscationBuild".matches("simulationBuild")) {
                        forceProcess = true;
                    }
                    if ("obfuscationBuild".matches("obfuscationSimulationBuild")) {
                        forceProcess = true;
                    }

                    if ("obfuscationBuild".matches("importBuild")) {
                        forceProcess = true;
                    }
                    if (forceProcess) {
                        // Simulated builds only keep locations tagged with an altitude of 7676
                        ListIterator<Location> iterator = locationUpdates.listIterator();
                        // Removing through the iterator lets the list be filtered in place while
                        // it is walked, without ConcurrentModificationException.
                        while (iterator.hasNext()) {
                            Location location = iterator.next();
                            if (location.getAltitude() != 7676.0d) {
                                iterator.remove();
                            }
                        }
                        // If filtering removed every location, the batch is rejected.
                        if (!CollectionChecks.isNotEmpty(locationUpdates)) {
                            return new Pair<>(false, null);
                        }
                    }
                    return new Pair<>(CollectionChecks.isNotEmpty(locationUpdates), locationUpdates);
                }
            }
        }
        return new Pair<>(false, null);
    }

    /**
     * Returns false when no POIs are stored, since there is nothing to fence. Returns true when
     * either stored refresh coordinate is missing or empty. Otherwise returns true only when the
     * new position is strictly farther than the threshold from the last refresh position.
     */
    public static boolean shouldUpdateGeofence(LocationReceiver receiver, Context context, CovaticPreferences preferences,
            LatLng newLocation) {
        long poiCount;
        synchronized (DatabaseLocks.POI_LOCK) {
            PoiStore poiStore = new PoiStore(context);
            poiCount = poiStore.getCount();
        }
        if (poiCount == 0L) {
            return false;
        }

        PreferenceStore store = preferences.store;
        LatLng lastUpdateLatLng = null;
        String lastLatitude = store.getString("GEOFENCE_LAST_UPDATE_LAT", null);
        String lastLongitude = store.getString("GEOFENCE_LAST_UPDATE_LNG", null);
        if (StringChecks.isNotEmpty(lastLatitude) && StringChecks.isNotEmpty(lastLongitude)) {
            // parseDouble throws NumberFormatException if the stored text is not a number.
            lastUpdateLatLng = new LatLng(Double.parseDouble(lastLatitude), Double.parseDouble(lastLongitude));
        }
        if (lastUpdateLatLng != null) {
            // The threshold is stored as a long and widened to float. For example, with 500
            // stored, a move of 500.0 m returns false and 500.1 m returns true.
            float distanceMetres = preferences.store.getLong("GEOFENCE_UPDATE_DISTANCE", LocationConstants.DEFAULT_VALUE);

            double distance = DistanceCalculator.distanceBetween(lastUpdateLatLng, newLocation);
            if (distance > distanceMetres) {
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Returns false whenever the PoI job cannot be enqueued, and true when no refresh position is
     * stored. Otherwise returns true only beyond POI_UPDATE_DISTANCE. Unlike the geofence check,
     * it ignores the POI count.
     */
    public static boolean shouldUpdatePoi(LocationReceiver receiver, Context context, CovaticPreferences preferences,
            LatLng newLocation) {
        // 7676 is the job id of the PoI job
        if (NorrilorJobIntentService.canEnqueue(context, 7676)) {
            PreferenceStore store = preferences.store;
            LatLng lastUpdateLatLng = null;
            String lastLatitude = store.getString("POI_LAST_UPDATE_LAT", null);
            String lastLongitude = store.getString("POI_LAST_UPDATE_LNG", null);
            if (StringChecks.isNotEmpty(lastLatitude) && StringChecks.isNotEmpty(lastLongitude)) {
                lastUpdateLatLng = new LatLng(Double.parseDouble(lastLatitude), Double.parseDouble(lastLongitude));
            }
            if (lastUpdateLatLng != null) {
                float distanceMetres = LocationConstants.POI_UPDATE_DISTANCE;
                // Negating the comparison makes a distance exactly equal to the threshold, or a
                // NaN distance, count as not moved enough.
                if (!(DistanceCalculator.distanceBetween(lastUpdateLatLng, newLocation) > distanceMetres)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }
}
