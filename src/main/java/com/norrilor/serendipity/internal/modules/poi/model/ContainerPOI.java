/*
 * Minimal point-of-interest record keyed by poiId, carrying only its geohash and last-used time.
 * GeofenceEventHandler gets these from a map keyed by geofence request id and attaches the geohash
 * to the events it records.
 */
package com.norrilor.serendipity.internal.modules.poi.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ContainerPOI implements Serializable {
    private static final long serialVersionUID = 9080150107449950707L;

    @SerializedName("geohash")
    private String geohash;
    @SerializedName("poiId")
    private String poiId;
    @SerializedName("lastUsed")
    private long lastUsed;

    public ContainerPOI(String poiId, String geohash, long lastUsed) {
        this.geohash = geohash;
        this.poiId = poiId;
        this.lastUsed = lastUsed;
    }

    public ContainerPOI() {
    }

    public String getGeohash() {
        return geohash;
    }

    public long getLastUsed() {
        return lastUsed;
    }

    public String getPoiId() {
        return poiId;
    }
}
