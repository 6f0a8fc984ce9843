// Stand-in for the Serendipity SDK's location settings (absent, not served): how far the device
// moves (metres) before its geofences and points of interest are updated.
package util;

public final class LocationConstants {
    public static final long DEFAULT_VALUE = 1000L;
    public static final float POI_UPDATE_DISTANCE = 5000f;

    private LocationConstants() {
    }
}
