/*
 * Wraps the clock and time-string parsing and formatting around Joda LocalDateTime, which has no
 * zone, so implementations can be swapped.
 */
package com.renrirex.domain.utils

import org.joda.time.LocalDateTime

interface LocalDateTimeProvider {
    fun getNow(): LocalDateTime
    fun parse(time: String): LocalDateTime
    fun isBetween(startTime: String, endTime: String): Boolean
    fun formatToScheduleLiveWatch(date: String): String
    fun formatToLiveListen(date: String): String
    fun formatToHoursWithMinutes(date: String): String
}
