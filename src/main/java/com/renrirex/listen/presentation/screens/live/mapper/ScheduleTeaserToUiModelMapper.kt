/*
 * Turns schedule entries into the live-listen screen data. Entries whose end time is not after now
 * are dropped, and the rest are sorted by end date, cut to ten and turned into UI models. The
 * first live model is then moved to the front, and the list is split into an audio player payload
 * taken from the head only and one carousel item per model. The time provider supplies now, parses
 * end times and formats program dates, while the use case picks each entry's content type as
 * audio. Reordering must come before the split so that the player shows the live entry when there
 * is one.
 */
package com.renrirex.listen.presentation.screens.live.mapper

import com.renrirex.domain.models.LayoutComponentType
import com.renrirex.domain.models.Schedule
import com.renrirex.domain.models.TagType
import com.renrirex.domain.usecases.GetContentTypeForShowLiveScheduleUseCase
import com.renrirex.domain.utils.LocalDateTimeProvider
import com.renrirex.listen.presentation.screens.live.state.LiveState
import com.renrirex.uicomponents.SelriVikSectionCarouselItem
import com.renrirex.uicomponents.ImageSource
import javax.inject.Inject

class ScheduleTeaserToUiModelMapper @Inject constructor(
    private val localDateTimeProvider: LocalDateTimeProvider,
    private val getContentTypeForShowLiveSchedule: GetContentTypeForShowLiveScheduleUseCase,
) {
    /**
     * An empty input gives no player data and an empty carousel.
     */
    fun mapScheduleTeasersToUiModel(scheduleTeasers: List<Schedule>): LiveState.LiveListenData {
        return scheduleTeasers.extractItems()
    }

    private fun List<Schedule>.extractItems(): LiveState.LiveListenData {
        // Read once so that every entry is compared against the same instant.
        val now = localDateTimeProvider.getNow()

        // The sort key is only the calendar date of the end time, and the sort is stable, so
        // entries ending on the same day keep their input order. Of fifteen upcoming entries, only
        // the first ten after sorting remain.
        return filter {
            localDateTimeProvider.parse(it.endDateTime) > now
        }.sortedBy { localDateTimeProvider.parse(it.endDateTime).toLocalDate() }.take(10)
            .mapScheduleToScheduleLiveListenUiModel().setLiveFirst().mapScheduleToSectionCarouselItem()
    }

    private fun List<Schedule>.mapScheduleToScheduleLiveListenUiModel(): List<LiveState.ScheduleLiveListenUiModel> {
        return this.map {
            // Both the date and the carousel's description are formatted from programDate, while endDateTime only drives
            // filtering and sorting.
            LiveState.ScheduleLiveListenUiModel(
                contentType = getContentTypeForShowLiveSchedule(
                    schedule = it, isAudio = true
                ),
                date = localDateTimeProvider.formatToScheduleLiveWatch(it.programDate),
                descriptionForAudioPlayer = it.description,
                id = -1,
                isClip = false,
                imageSource = ImageSource.Url(it.showImage),
                title = it.showTitle,
                layoutComponentType = LayoutComponentType.ScheduleModule,
                memberOnly = it.memberOnly,
                primarySectionId = it.showSectionId,
                description = localDateTimeProvider.formatToLiveListen(it.programDate),
                presenters = it.presenters,
            )
        }
    }

    private fun List<LiveState.ScheduleLiveListenUiModel>.mapScheduleToSectionCarouselItem(): LiveState.LiveListenData {
        // The audio player data is null when no teaser is left, e.g. every one has already ended.
        return LiveState.LiveListenData(
            uiAudioPlayerData = this.map { schedule ->
                LiveState.UiAudioPlayerData(
                    title = schedule.title,
                    date = schedule.date,
                    presenters = schedule.presenters,
                    description = schedule.descriptionForAudioPlayer
                )
            }.firstOrNull(),
            selriVikSectionCarouselItem = this.map { schedule ->
                SelriVikSectionCarouselItem(
                    contentType = schedule.contentType,
                    description = schedule.description,
                    id = schedule.id,
                    isClip = schedule.isClip,
                    isLiveStream = true,
                    isMemberOnly = schedule.memberOnly,
                    imageSource = schedule.imageSource,
                    title = schedule.title,
                    layoutComponentType = schedule.layoutComponentType,
                    primarySectionId = schedule.primarySectionId
                )
            }
        )
    }

    // Moves the first live item, if any, to the front of the list.
    private fun List<LiveState.ScheduleLiveListenUiModel>.setLiveFirst(): List<LiveState.ScheduleLiveListenUiModel> {
        // Only the first live entry moves; any later live entries keep their places, and with no
        // live entry the list is returned as it is.
        val liveContent = this.firstOrNull {
            it.contentType is TagType.ContentType.Live
        } ?: return this

        // For [A, L, B] with L live, removing L and inserting it at index 0 gives [L, A, B].
        val mutableList = this.minus(liveContent).toMutableList()
        mutableList.add(0, liveContent)

        return mutableList.toList()
    }
}
