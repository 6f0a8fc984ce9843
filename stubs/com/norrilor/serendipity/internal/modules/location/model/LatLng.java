// Stand-in for the Serendipity SDK's coordinate model (absent, not served): a latitude and longitude.
package com.norrilor.serendipity.internal.modules.location.model;

import java.io.Serializable;

public class LatLng implements Serializable {
    private final double latitude;
    private final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
