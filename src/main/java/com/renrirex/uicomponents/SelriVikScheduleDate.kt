/*
 * Pairs a calendar date with its prebuilt day-of-month and weekday labels.
 */
package com.renrirex.uicomponents

import org.joda.time.LocalDate

 data class SelriVikScheduleDate(
    val numberOfDayWithShortNameOfMonth: String,
    val shortNameDayOfTheWeek: String,
    val date: LocalDate
)
