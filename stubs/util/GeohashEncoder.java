// Stand-in for the Serendipity SDK's geohash encoder (absent, not served): the standard base-32
// geohash of a coordinate, 12 characters.
package util;

public final class GeohashEncoder {
    private static final String BASE32 = "0123456789bcdefghjkmnpqrstuvwxyz";

    private GeohashEncoder() {
    }

    public static String encode(double latitude, double longitude) {
        double[] lat = {-90, 90};
        double[] lng = {-180, 180};
        StringBuilder hash = new StringBuilder();
        boolean even = true;
        int bit = 0;
        int ch = 0;
        while (hash.length() < 12) {
            double[] range = even ? lng : lat;
            double value = even ? longitude : latitude;
            double mid = (range[0] + range[1]) / 2;
            if (value >= mid) {
                ch |= 1 << (4 - bit);
                range[0] = mid;
            } else {
                range[1] = mid;
            }
            even = !even;
            if (++bit == 5) {
                hash.append(BASE32.charAt(ch));
                bit = 0;
                ch = 0;
            }
        }
        return hash.toString();
    }
}
