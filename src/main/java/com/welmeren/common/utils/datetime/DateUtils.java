/*
 * Keeps per-thread SimpleDateFormat instances for short day and time labels, and formats Joda
 * DateTime ranges. Each formatter is built lazily per thread with the default locale read at that
 * moment. clearFormatCaches drops the calling thread's copies so that the next use rebuilds them.
 */
package com.welmeren.common.utils.datetime;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class DateUtils {
    /**
     * SimpleDateFormat keeps mutable state, so each thread gets its own instance instead of
     * sharing one.
     */
    public static final ThreadLocal<SimpleDateFormat> dayFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat("EEE d", Locale.getDefault());
        }
    };
    public static final ThreadLocal<SimpleDateFormat> dateTimeFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat("HH:mm EEEE d", Locale.getDefault());
        }
    };
    public static final ThreadLocal<SimpleDateFormat> dayOfMonthFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat("EEE d", Locale.getDefault());
        }
    };
    public static final ThreadLocal<SimpleDateFormat> timeFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat("HH:mm", Locale.getDefault());
        }
    };

    /**
     * Affects only the calling thread; other threads keep formatters built with their earlier
     * default locale.
     */
    public static void clearFormatCaches() {
        dayFormat.remove();
        dateTimeFormat.remove();
        dayOfMonthFormat.remove();
        timeFormat.remove();
    }


    public static String formatWeekdayDay(Date date) {
        return dayOfMonthFormat.get().format(date);
    }

    public static String formatTimeRange(DateTime start, DateTime stop) {
        // Each DateTime prints in its own zone, so 09:30 and 11:00 give "09:30 - 11:00".
        DateTimeFormatter fmt = DateTimeFormat.forPattern("HH:mm");
        return String.format("%s - %s", fmt.print(start), fmt.print(stop));
    }
}
