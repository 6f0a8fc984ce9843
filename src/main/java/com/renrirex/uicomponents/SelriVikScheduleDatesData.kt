/*
 * Groups the schedule's selectable dates with the currently selected one.
 */
package com.renrirex.uicomponents

data class SelriVikScheduleDatesData(
    val dates: List<SelriVikScheduleDate>,
    val selectedDate: SelriVikScheduleDate,
)
