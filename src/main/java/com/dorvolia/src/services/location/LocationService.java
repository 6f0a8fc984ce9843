package com.dorvolia.src.services.location;

import android.location.Location;

/** The device's last known location, where the host lets the app have it. */
public interface LocationService {
    void initialize();

    void requestLocation();

    Location getLastLocation();
}
