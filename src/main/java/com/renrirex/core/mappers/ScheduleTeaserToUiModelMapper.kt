/*
 * Maps a schedule result to carousel items for the schedule module. Errors become one layout
 * loading error, and loading passes through. On success, it keeps schedules that have not yet
 * ended, sorted by end date, maps at most ten of them, and then moves the first live item to the
 * front.
 */
package com.renrirex.core.mappers

import com.renrirex.domain.error.ErrorEntity
import com.renrirex.domain.models.LayoutComponentType
import com.renrirex.domain.models.Schedule
import com.renrirex.domain.models.TagType
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.domain.usecases.GetContentTypeForShowLiveScheduleUseCase
import com.renrirex.domain.utils.LocalDateTimeProvider
import com.renrirex.uicomponents.SelriVikSectionCarouselItem
import com.renrirex.uicomponents.ImageSource
import javax.inject.Inject

class ScheduleTeaserToUiModelMapper @Inject constructor(
    private val localDateTimeProvider: LocalDateTimeProvider,
    private val getContentTypeForShowLiveSchedule: GetContentTypeForShowLiveScheduleUseCase
) {

    fun mapScheduleTeasersToUiModel(scheduleTeasers: Result<List<Schedule>>): Result<List<SelriVikSectionCarouselItem>> {
        return when (scheduleTeasers) {
            is Result.Error -> {
                // The original error is discarded, so every failure becomes the same layout
                // loading error.
                Result.Error(ErrorEntity.LoadingLayoutData)
            }
            is Result.Loading -> Result.Loading
            is Result.Success -> {
                Result.Success(extractItems(scheduleTeasers.data))
            }

        }
    }

    private fun extractItems(data: List<Schedule>): List<SelriVikSectionCarouselItem> {
        val now = localDateTimeProvider.getNow()

        // The filter compares end time despite the variable name, so a show that has started but
        // not ended is kept. The sort keys only on the date, so same-day entries keep their input
        // order, because sortedBy is stable.
        val noPastSorted = data
            .filter { schedule ->
                val programStartTime = localDateTimeProvider.parse(schedule.endDateTime)
                programStartTime > now
            }
            .sortedBy { schedule ->
                localDateTimeProvider.parse(schedule.endDateTime).toLocalDate()
            }

        // Ten items are taken before the live reordering, so a live item beyond the first ten is
        // never promoted.
        return noPastSorted
            .take(10)
            .mapScheduleToSectionCarouselItem()
            .setLiveFirst()
    }

    private fun List<Schedule>.mapScheduleToSectionCarouselItem() =
        map { scheduleTeaser ->
            SelriVikSectionCarouselItem(
                contentType = getContentTypeForShowLiveSchedule(scheduleTeaser),
                description = localDateTimeProvider.formatToScheduleLiveWatch(
                    scheduleTeaser.programDate
                ),
                -1L,
                false,
                true,
                imageSource = ImageSource.Url(scheduleTeaser.showImage),
                title = scheduleTeaser.showTitle,
                layoutComponentType = LayoutComponentType.ScheduleModule,
                isMemberOnly = scheduleTeaser.memberOnly,
                primarySectionId = scheduleTeaser.showSectionId,
            )
        }

    private fun List<SelriVikSectionCarouselItem>.setLiveFirst(): List<SelriVikSectionCarouselItem> {
        // Only the first live item moves. minus drops its first equal occurrence and add puts it
        // at index zero, so [A, L, B] becomes [L, A, B]. With no live item, the list is returned
        // unchanged.
        val liveContent = find { it.contentType is TagType.ContentType.Live }
        return liveContent?.let {
            minus(liveContent).toMutableList().apply {
                add(0, liveContent)
            }.toList()
        } ?: this
    }
}
