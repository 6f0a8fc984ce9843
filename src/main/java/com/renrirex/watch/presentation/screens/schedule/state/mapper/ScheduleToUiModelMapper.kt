/*
 * Turns domain schedule entries into list items for the selected day. Entries whose parsed start
 * date differs from the state's selected date are dropped. Each remaining entry becomes an item
 * whose description joins its presenters, and the list is then ordered.
 */
package com.renrirex.watch.presentation.screens.schedule.state.mapper

import com.renrirex.domain.models.Schedule
import com.renrirex.domain.models.ScheduleNotification
import com.renrirex.domain.usecases.GetContentTypeForShowLiveScheduleUseCase
import com.renrirex.domain.utils.LocalDateTimeProvider
import com.renrirex.uicomponents.ImageSource
import com.renrirex.watch.presentation.screens.schedule.state.ScheduleState

import javax.inject.Inject

class ScheduleToUiModelMapper @Inject constructor(
    private val localDateTimeProvider: LocalDateTimeProvider,
    private val getContentTypeForShowLiveSchedule: GetContentTypeForShowLiveScheduleUseCase
) {
    /**
     * An item's reminder flag is set only when some notification matches both its section id and
     * its exact start string.
     */
    fun mapScheduleToUiModel(
        schedulers: List<Schedule>,
        notificationList: List<ScheduleNotification>,
        state: ScheduleState.UiComponentsState
    ): List<ScheduleState.ShowItem> {
        // The final sort compares the formatted time text rather than the raw start values.
        return schedulers
            .filter {
                // Compares only the calendar date part, so the time of day plays no role.
                localDateTimeProvider.parse(it.startDateTime).toLocalDate() == state.dates.selectedDate.date
            }.map { schedule ->
                ScheduleState.ShowItem(
                    id = schedule.showSectionId,
                    title = schedule.showTitle,
                    description = schedule.presenters?.joinToString().orEmpty(),
                    imageSource = ImageSource.Url(schedule.showImage),
                    contentType =  getContentTypeForShowLiveSchedule(schedule),
                    dateTagText = localDateTimeProvider.formatToHoursWithMinutes(schedule.startDateTime),
                    dateStart = schedule.startDateTime,
                    isReminderActive = notificationList.any { notification ->
                        schedule.showSectionId == notification.id && schedule.startDateTime == notification.showDate
                    }
                )
            }.sortedBy { it.dateTagText }
    }
}
