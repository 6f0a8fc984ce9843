package com.renrirex.domain.factories

import javax.inject.Inject
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

/**
 * Turns a show's start time, as the schedule carries it ("yyyy-MM-dd'T'HH:mm:ssZ"), into the
 * epoch milliseconds at which its reminder alarm fires.
 */
class SelriVikAlarmSchedulerFactory @Inject constructor() {
    fun formatSelriVikDate(showDate: String): Long =
        DateTime.parse(showDate, DateTimeFormat.forPattern(SHOW_DATE_PATTERN)).millis

    private companion object {
        const val SHOW_DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ssZ"
    }
}
