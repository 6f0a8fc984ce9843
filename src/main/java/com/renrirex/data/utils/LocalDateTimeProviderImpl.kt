/*
 * Parses and formats the API's date strings with Joda-Time, and checks whether the current moment
 * lies between two timestamps. Full timestamps go through parse, which every timestamp-based
 * method reuses. Date-only strings are parsed separately and rendered with short weekday and month
 * names, plus an ordinal day suffix from getDayOfMonthSuffix.
 */
package com.renrirex.data.utils

import com.renrirex.domain.utils.LocalDateTimeProvider
import javax.inject.Inject
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import org.joda.time.format.DateTimeFormat

class LocalDateTimeProviderImpl @Inject constructor() : LocalDateTimeProvider {

    private companion object {
        object SuffixUtils {
            const val ENUMERATION_FOR_ST = 1
            const val ENUMERATION_FOR_ND = 2
            const val ENUMERATION_FOR_RD = 3
            const val SUFFIX_ST = "st"
            const val SUFFIX_ND = "nd"
            const val SUFFIX_RD = "rd"
            const val SUFFIX_TH = "th"
            const val VALUE_FOR_ENUMERATION = 10
            const val RANGE_DAY_FOR_TH_START = 11
            const val RANGE_DAY_FOR_TH_END = 13
        }

        const val LOCAL_DATE_TIME_PATTERN = "yyyy-MM-dd'T'HH:mm:ssZ"
        const val LOCAL_DATE_PATTERN = "yyyy-MM-dd"
        const val HOURS_WITH_MINUTES = "HH:mm"
    }

    /**
     * The input must match the offset pattern, or Joda throws. The zone is dropped, which leaves a
     * LocalDateTime that is compared against getNow.
     */
    override fun parse(time: String): LocalDateTime =
        DateTime
            .parse(time, DateTimeFormat.forPattern(LOCAL_DATE_TIME_PATTERN))
            .toLocalDateTime()

    override fun getNow(): LocalDateTime = LocalDateTime.now()

    override fun isBetween(startTime: String, endTime: String): Boolean =
        isBetween(parse(startTime), parse(endTime))

    override fun formatToHoursWithMinutes(date: String): String =
        DateTimeFormat.forPattern(HOURS_WITH_MINUTES).print(parse(date))

    /**
     * The input must be in yyyy-MM-dd form. The output holds the weekday, the day with its suffix,
     * the month and the year.
     */
    override fun formatToScheduleLiveWatch(date: String): String {
        val date = DateTime.parse(date, DateTimeFormat.forPattern(LOCAL_DATE_PATTERN)).toLocalDate()

        return "${date.dayOfWeek().asShortText} ${date.dayOfMonth}${getDayOfMonthSuffix(
            date
        )} ${date.monthOfYear().asShortText} ${date.year}"
    }

    /**
     * This uses the same layout as formatToScheduleLiveWatch but leaves out the year.
     */
    override fun formatToLiveListen(date: String): String {
        val date = DateTime
            .parse(date, DateTimeFormat.forPattern(LOCAL_DATE_PATTERN))
            .toLocalDate()

        return "${date.dayOfWeek().asShortText} ${date.dayOfMonth}${getDayOfMonthSuffix(
            date
        )} ${date.monthOfYear().asShortText}"
    }

    /**
     * Both bounds are exclusive, so a now equal to start or end yields false.
     */
    private fun isBetween(startTime: LocalDateTime, endTime: LocalDateTime): Boolean {
        val now = getNow()
        return now.isAfter(startTime) && now.isBefore(endTime)
    }

    /**
     * Days 11 to 13 always get th, and otherwise the last digit picks the suffix: 22 % 10 = 2
     * gives nd, 31 gives st, 12 gives th and 25 gives th.
     */
    private fun getDayOfMonthSuffix(dayOfMonth: LocalDate): String =
        if (dayOfMonth.dayOfMonth in SuffixUtils.RANGE_DAY_FOR_TH_START..SuffixUtils.RANGE_DAY_FOR_TH_END) SuffixUtils.SUFFIX_TH else when (dayOfMonth.dayOfMonth % SuffixUtils.VALUE_FOR_ENUMERATION) {
            SuffixUtils.ENUMERATION_FOR_ST -> SuffixUtils.SUFFIX_ST
            SuffixUtils.ENUMERATION_FOR_ND -> SuffixUtils.SUFFIX_ND
            SuffixUtils.ENUMERATION_FOR_RD -> SuffixUtils.SUFFIX_RD
            else -> SuffixUtils.SUFFIX_TH
        }

}
