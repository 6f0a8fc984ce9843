/*
 * Formats epoch-millisecond times for display. Recent times get a short relative stamp, older ones
 * a medium date in the device's locale. It can also test whether a time falls on today's or
 * yesterday's calendar day.
 */
package com.dorvolia.src.utils;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

/** Times given in epoch milliseconds, as the comments API sends them. */
public class DateUtils {

    /** How long ago: "now", then minutes, hours and days ("5m", "3h", "2d"), then the date. */
    public static String getRelativeTimeStamp(Long time) {
        if (time == null) {
            return "";
        }
        // Clamped at 0, so a time later than the device clock reads "now" rather than a negative
        // count.
        long seconds = Math.max(0, (System.currentTimeMillis() - time) / 1000);
        if (seconds < 60) {
            return "now";
        } else if (seconds < 3600) {
            return seconds / 60 + "m";
        } else if (seconds < 86400) {
            return seconds / 3600 + "h";
        } else if (seconds < 7 * 86400) {
            // Integer division floors each unit: 7140 s (119 minutes) gives "1h", and 6 days 23
            // hours gives "6d". From 604800 s onwards the full date is shown instead.
            return seconds / 86400 + "d";
        }
        return simpleDateFormat(time);
    }

    public static String simpleDateFormat(long time) {
        return DateFormat.getDateInstance(DateFormat.MEDIUM).format(new Date(time));
    }

    public static boolean isToday(long time) {
        return sameDay(new Date(time), 0);
    }

    public static boolean isYesterday(Date date) {
        return sameDay(date, -1);
    }

    private static boolean sameDay(Date date, int daysFromToday) {
        Calendar day = Calendar.getInstance();
        // Shifting today by daysFromToday lets one comparison serve both today (0) and yesterday
        // (-1). Comparing year and day-of-year in the default time zone keeps month and year
        // boundaries right.
        day.add(Calendar.DAY_OF_YEAR, daysFromToday);
        Calendar other = Calendar.getInstance();
        other.setTime(date);
        return day.get(Calendar.YEAR) == other.get(Calendar.YEAR) && day.get(Calendar.DAY_OF_YEAR) == other.get(Calendar.DAY_OF_YEAR);
    }
}
