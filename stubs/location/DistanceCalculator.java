// Stand-in for the Serendipity SDK's distance helper (absent, not served): the great-circle
// distance in metres.
package location;

import com.norrilor.serendipity.internal.modules.location.model.LatLng;

public class DistanceCalculator {
    private static final double EARTH_RADIUS_METRES = 6371008.8;

    public static double distanceBetween(LatLng from, LatLng to) {
        double dLat = Math.toRadians(to.getLatitude() - from.getLatitude());
        double dLng = Math.toRadians(to.getLongitude() - from.getLongitude());
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(from.getLatitude())) * Math.cos(Math.toRadians(to.getLatitude()))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_METRES * Math.asin(Math.sqrt(a));
    }
}
