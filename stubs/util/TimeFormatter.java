// Stand-in for the Serendipity SDK's time helper (absent, not served): now, the zone offset, and
// ISO-8601 texts of a time.
package util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class TimeFormatter {
    private TimeFormatter() {
    }

    public static long now() {
        return System.currentTimeMillis();
    }

    /** The device zone's offset from UTC now, in milliseconds. */
    public static long currentOffset() {
        return TimeZone.getDefault().getOffset(now());
    }

    public static String format(long timestamp) {
        return format(timestamp, 0L);
    }

    /** The time as ISO-8601 in the zone the offset (milliseconds) gives. */
    public static String format(long timestamp, long offset) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.US);
        String[] ids = TimeZone.getAvailableIDs((int) offset);
        format.setTimeZone(ids.length > 0 ? TimeZone.getTimeZone(ids[0]) : TimeZone.getTimeZone("UTC"));
        return format.format(new Date(timestamp));
    }

    /** The day of the time, yyyy-MM-dd, in the device zone. */
    public static String formatDate(long timestamp) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(timestamp));
    }
}
