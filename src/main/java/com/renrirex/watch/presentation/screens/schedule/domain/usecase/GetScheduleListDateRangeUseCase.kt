/*
 * Builds the schedule date strip: sixteen consecutive days around the current date. Each day gets
 * a label with the day of month and short month name, plus either a short weekday name or the
 * localized today string for the current date. The entry labelled as today is the selected date.
 */
package com.renrirex.watch.presentation.screens.schedule.domain.usecase

import android.content.res.Resources
import com.renrirex.domain.utils.LocalDateTimeProvider
import com.renrirex.uicomponents.SelriVikScheduleDate
import com.renrirex.uicomponents.SelriVikScheduleDatesData
import javax.inject.Inject
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat

class GetScheduleListDateRangeUseCase @Inject constructor(
    private val resources: Resources,
    localDateTimeProvider: LocalDateTimeProvider,
) {

    /**
     * Read once when the instance is built, so an instance kept past midnight still centres the
     * range on the day it was created.
     */
    private val currentDay = localDateTimeProvider.getNow().toLocalDate()
    private val scheduleFirstDay = currentDay.minusDays(NUMBER_FOR_ENUMERATION_FIRST_DAY)

    /**
     * The inclusive range 0..15 gives 16 entries, and the first day is seven days back. So index 7
     * is today, and the strip runs from today minus 7 to today plus 8.
     */
    operator fun invoke() =
        (0..NUMBER_OF_DAY_IN_SCHEDULE)
            .map { number ->
                val day = scheduleFirstDay.plusDays(number)
                SelriVikScheduleDate(
                    numberOfDayWithShortNameOfMonth = createDateForScheduleDate(day),
                    shortNameDayOfTheWeek = createNameDayOfTheWeek(
                        currentDay = currentDay,
                        day = day
                    ),
                    date = scheduleFirstDay.plusDays(number),
                )
            }.let { list ->
                SelriVikScheduleDatesData(
                    dates = list,
                    selectedDate = list.first { item ->
                        item.shortNameDayOfTheWeek.contains(resources.getString(com.renrirex.resources.R.string.schedule_today))
                    }
                )
            }

    private fun createNameDayOfTheWeek(currentDay: LocalDate, day: LocalDate): String {
        return if (currentDay == day) {
            resources.getString(com.renrirex.resources.R.string.schedule_today)
        } else {
            DateTimeFormat.forPattern(FORMAT_PATTER_FOR_SHORT_DAY).print(day)
        }
    }

    private fun createDateForScheduleDate(localDate: LocalDate): String {
        val formatter = DateTimeFormat.forPattern(FORMAT_PATTER_FOR_SHORT_MONTH)
        return "${localDate.dayOfMonth} ${formatter.print(localDate)}"
    }

    private companion object {
        const val NUMBER_FOR_ENUMERATION_FIRST_DAY = 7
        const val NUMBER_OF_DAY_IN_SCHEDULE = 15
        const val FORMAT_PATTER_FOR_SHORT_MONTH = "MMM"
        const val FORMAT_PATTER_FOR_SHORT_DAY = "EE" //Monday to Sunday
    }
}
