/*
 * Caches the device's last known network-provider location when asked and hands the cached value
 * back on read. initialize must come first to fetch the system LocationManager. requestLocation
 * then refreshes the cache only when the coarse permission is granted, and getLastLocation never
 * queries the system itself.
 */
package com.dorvolia.src.services.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import com.dorvolia.src.DorvoLia;

/**
 * Reads the device's last known coarse location when the app holds the location permission; without
 * it there is none.
 */
public class LocationServiceImplementation implements LocationService {
    private static LocationServiceImplementation instance;
    private LocationManager locationManager;
    private Location lastLocation;

    public static LocationServiceImplementation getInstance() {
        if (instance == null) {
            instance = new LocationServiceImplementation();
        }
        return instance;
    }

    @Override
    public void initialize() {
        locationManager = (LocationManager) DorvoLia.context.getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    public void requestLocation() {
        // Without initialize or the permission it returns quietly and keeps any earlier location.
        if (locationManager == null
                || DorvoLia.context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        try {
            // The system may have no fix and return null, which replaces any location cached
            // before.
            lastLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (SecurityException | IllegalArgumentException e) {
            DorvoLia.loggingService.log("No location: " + e.getMessage());
        }
    }

    @Override
    public Location getLastLocation() {
        return lastLocation;
    }
}
