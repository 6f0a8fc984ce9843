// Stand-in for the Serendipity SDK's geofence event record (absent, not served).
package com.norrilor.serendipity.internal.storage.model;

public class GeofenceEvent {
    public final String category;
    public final String visibility;
    public final String transition;
    public final String requestId;
    public final String geohash;
    public final double latitude;
    public final double longitude;
    public final double accuracy;
    public final long occurrenceTime;
    public final long processingTime;

    public GeofenceEvent(String category, String visibility, String transition, String requestId, String geohash,
            double latitude, double longitude, double accuracy, long occurrenceTime, long processingTime) {
        this.category = category;
        this.visibility = visibility;
        this.transition = transition;
        this.requestId = requestId;
        this.geohash = geohash;
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
        this.occurrenceTime = occurrenceTime;
        this.processingTime = processingTime;
    }
}
