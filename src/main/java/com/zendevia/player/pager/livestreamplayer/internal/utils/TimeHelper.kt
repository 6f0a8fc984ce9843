/*
 * Gives epoch-millisecond timestamps for now and for fixed offsets ahead of now, using the default
 * Calendar of the device's zone. It also parses ISO-style UTC timestamps and converts milliseconds
 * to seconds rounded to microseconds. The class holds no state, so its methods can be called in
 * any order.
 */
package com.zendevia.player.pager.livestreamplayer.internal.utils

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.roundToLong

/**
 * This class is used for getting current time and its multiplier.
 */
internal class TimeHelper {

    fun currentTime(): Long = Calendar.getInstance().time.time

    /**
     * Calendar.add rolls over into the next day, month or year as needed, so adding one hour at
     * 23:30 lands at 00:30 the next day.
     */
    fun nextHourTime(): Long = Calendar.getInstance().apply {
        add(Calendar.HOUR_OF_DAY, 1)
    }.time.time

    fun tomorrowTime(): Long = Calendar.getInstance().apply {
        add(Calendar.DAY_OF_MONTH, 1)
    }.time.time

    fun dayAfterTomorrowTime(): Long = Calendar.getInstance().apply {
        add(Calendar.DAY_OF_MONTH, 2)
    }.time.time

    fun nextWeekTime(): Long = Calendar.getInstance().apply {
        add(Calendar.DAY_OF_MONTH, DAYS_IN_WEEK)
    }.time.time

    /**
     * Returns null instead of throwing when the text does not match the pattern.
     */
    fun parseUTCDate(date: String): Date? {
        // A new formatter is built on each call, so no SimpleDateFormat instance, which is not
        // thread-safe, is shared between calls.
        val utcFormatter: DateFormat = SimpleDateFormat(NOW_LOCALE_TIME_PATTERN, Locale.US)
        utcFormatter.timeZone = TimeZone.getTimeZone(DEFAULT_TIME_ZONE)
        return try {
            // Cuts any fraction longer than three digits down to milliseconds, so ".123456Z"
            // becomes ".123Z" and matches the SSS field.
            utcFormatter.parse(date.replace(Regex("(\\.\\d{3})\\d+"), "\$1"))
        } catch (pe: ParseException) {
            null
        }
    }

    /**
     * @param millis is target value
     * @return returns rounded (double) seconds value with precision of microseconds
     * */
    fun millisToSecondsAndMicrosecondsPrecision(millis: Long): Double {
        // Scales to microseconds, rounds, and scales back: 1234567 ms becomes 1234.567 s, then
        // 1234567000.0, then 1234.567. Whole milliseconds never need more than three decimals, so
        // the rounding only removes floating-point error.
        return toSeconds(millis).times(MAX_NUMBER_OF_DECIMALS)
            .roundToLong()
            .toDouble()
            .div(MAX_NUMBER_OF_DECIMALS)
    }

    /**
     * @param millis is target value
     * @return returns seconds(double) value from [millis]
     * */
    private fun toSeconds(millis: Long): Double = millis.div(MILLIS_IN_SECOND.toDouble())

    /**
     * MAX_NUMBER_OF_DECIMALS is the 10^6 scale factor that gives microsecond precision.
     */
    companion object {
        const val MINUTES_IN_HOUR = 60
        const val SECONDS_IN_MINUTE = 60
        const val MILLIS_IN_SECOND = 1000
        const val HOURS_IN_DAY = 24
        const val DAYS_IN_WEEK = 7
        private const val MAX_NUMBER_OF_DECIMALS = 1_000_000.0
        private const val NOW_LOCALE_TIME_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
        private const val DEFAULT_TIME_ZONE = "UTC"
    }
}
