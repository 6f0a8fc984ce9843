/*
 * Holds one point of interest as a record that Gson and Java serialisation can both handle: set
 * id, poi id, name, position, geotile id, geohash and a last-used time. One constructor takes
 * every value, including a ready-made geohash. The other takes a PoiCoordinate and computes the
 * geohash from it. After construction, only lastUsed can change.
 */
package com.norrilor.serendipity.internal.modules.poi.model;

import com.norrilor.serendipity.internal.servicelayer.serialisable.poi.PoiCoordinate;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import util.GeohashEncoder;

public class ContainerClientPoi implements Serializable {
    private static final long serialVersionUID = 1561420690580634784L;

    /**
     * The SerializedName keys fix the JSON field names, so renaming a Java field does not change
     * the JSON that is read or written.
     */
    @SerializedName("geohash")
    private String geohash;
    @SerializedName("setId")
    private String setId;
    @SerializedName("poiId")
    private String poiId;
    @SerializedName("latitude")
    private double latitude;
    @SerializedName("longitude")
    private double longitude;
    @SerializedName("geotileId")
    private String geotileId;
    @SerializedName("name")
    private String name;
    @SerializedName("lastUsed")
    private long lastUsed;

    /**
     * The geohash is stored as given; nothing checks that it agrees with latitude and longitude.
     */
    public ContainerClientPoi(String setId, String poiId, String name, String geohash, double latitude, double longitude,
            String geotileId, long lastUsed) {
        this.geohash = geohash;
        this.setId = setId;
        this.poiId = poiId;
        this.lastUsed = lastUsed;
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
        this.geotileId = geotileId;
    }

    /**
     * Latitude and longitude are copied out of point before encoding, so the geohash always
     * matches the stored coordinates. A null point throws NullPointerException. Mind the parameter
     * order: uuid becomes poiId and timestamp becomes lastUsed.
     */
    public ContainerClientPoi(String setId, String name, String uuid, String geotileId, PoiCoordinate point,
            long timestamp) {
        this.setId = setId;
        this.name = name;
        poiId = uuid;
        this.geotileId = geotileId;
        latitude = point.getLatitude();
        longitude = point.getLongitude();
        this.lastUsed = timestamp;
        geohash = GeohashEncoder.encode(latitude, longitude);
    }

    /**
     * Leaves every string null and every number zero until the fields are filled some other way,
     * such as deserialisation.
     */
    public ContainerClientPoi() {
    }

    public String getGeohash() {
        return geohash;
    }

    public String getGeotileId() {
        return geotileId;
    }

    public long getLastUsed() {
        return lastUsed;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public String getPoiId() {
        return poiId;
    }

    public String getSetId() {
        return setId;
    }

    /**
     * The only mutator, so a record's identity and position stay fixed once it is built.
     */
    public void setLastUsed(long lastUsed) {
        this.lastUsed = lastUsed;
    }

    @Override
    public String toString() {
        return ""
                + "ContainerClientPoi{"
                + "setId='" + setId + '\''
                + ", geohash='" + geohash + '\''
                + ", poiId='" + poiId + '\''
                + ", latitude=" + latitude
                + ", longitude=" + longitude
                + ", geotileId='" + geotileId + '\''
                + ", name='" + name + '\''
                + ", lastUsed=" + lastUsed
                + '}';
    }
}
