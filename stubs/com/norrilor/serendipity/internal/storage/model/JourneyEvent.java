// Stand-in for the Serendipity SDK's journey event record (absent, not served).
package com.norrilor.serendipity.internal.storage.model;

public class JourneyEvent {
    public final String category;
    public final String visibility;
    public final String transition;
    public final String requestId;
    public final String geohash;
    public final long occurrenceTime;
    public final long processingTime;

    public JourneyEvent(String category, String visibility, String transition, String requestId, String geohash,
            long occurrenceTime, long processingTime) {
        this.category = category;
        this.visibility = visibility;
        this.transition = transition;
        this.requestId = requestId;
        this.geohash = geohash;
        this.occurrenceTime = occurrenceTime;
        this.processingTime = processingTime;
    }
}
