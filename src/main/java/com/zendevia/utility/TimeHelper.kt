package com.zendevia.utility

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** The current time, as epoch millis and as ISO 8601 text in UTC or in the local zone. */
class TimeHelper {
    val nowTimeMillis: Long get() = System.currentTimeMillis()

    val nowTimeISO: String get() = millisToIso(nowTimeMillis)

    val nowTimeISOLocal: String get() = format(nowTimeMillis, TimeZone.getDefault())

    fun millisToIso(millis: Long): String = format(millis, TimeZone.getTimeZone("UTC"))

    private fun format(millis: Long, zone: TimeZone): String =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.US).apply { timeZone = zone }.format(Date(millis))
}
