/*
 * Formats epoch-second timestamps as relative "ago" labels or as a fixed day/month/year and time
 * string.
 */
package com.renrirex.core.utils

import android.text.format.DateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.joda.time.Days
import org.joda.time.Hours
import org.joda.time.Instant
import org.joda.time.LocalDateTime
import org.joda.time.Minutes

const val SecondInMillis = 1000
const val DaysInMonth = 30L

/**
 * The receiver is in epoch seconds, and null yields "". A future timestamp gives a negative diff
 * and falls into "< 1 min ago". For example, 3h20m ago gives diff 12,000,000 ms, which falls in
 * the two-hours-to-one-day band, and hoursBetween returns 3, so the result is "3 hours ago".
 */
fun Long?.countRelativeTime(): String {
    if (this == null) return ""

    val date = LocalDateTime(Instant.ofEpochSecond(this))

    // Truncating now to whole seconds keeps now aligned with date, which is also whole seconds.
    val nowSeconds = Instant.now().millis / SecondInMillis
    val now = LocalDateTime(Instant.ofEpochSecond(nowSeconds))

    val oneMinute = TimeUnit.MINUTES.toMillis(1)
    val oneHour = TimeUnit.HOURS.toMillis(1)
    val twoHours = 2 * oneHour
    val oneDay = TimeUnit.DAYS.toMillis(1)
    val twoDays = 2 * oneDay
    // A month is a fixed 30 days, so 45 days ago returns "1 month ago".
    val oneMonth = TimeUnit.DAYS.toMillis(DaysInMonth)
    val twoMonths = 2 * oneMonth

    val diff = (nowSeconds - this) * SecondInMillis

    return when {
        diff < oneMinute -> "< 1 min ago"
        diff in oneMinute until oneHour -> {
            val minutes = Minutes.minutesBetween(date, now).minutes
            if (minutes == 1) "1 min ago" else "$minutes mins ago"
        }
        diff in oneHour until twoHours -> "1 hour ago"
        diff in twoHours until oneDay -> {
            val hours = Hours.hoursBetween(date, now).hours
            "$hours hours ago"
        }
        diff in oneDay until twoDays -> "1 day ago"
        diff in twoDays until oneMonth -> {
            // Days are counted between calendar dates, not 24-hour periods. A post at 23:00 seen
            // 50 hours later at 01:00 spans three midnights and returns "3 days ago".
            val days = Days.daysBetween(date.toLocalDate(), now.toLocalDate()).days
            "$days days ago"
        }
        diff in oneMonth until twoMonths -> "1 month ago"
        else -> "> a month ago"
    }
}

const val AuthorDateFormat = "dd/MM/yyyy - HH:mm"

fun convertTimestampIntoAuthorDate(timestamp: Long?): String {
    if (timestamp == null) return ""

    val calendar = Calendar.getInstance(Locale.ENGLISH)
    // Seconds are converted to milliseconds, and the Calendar uses the device's default time zone.
    calendar.timeInMillis = timestamp * SecondInMillis
    return DateFormat.format(AuthorDateFormat, calendar).toString()
}
