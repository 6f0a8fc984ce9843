/*
 * Picks the content tag for a schedule. It is Live when the time provider reports the present
 * moment between the start and end, and an upcoming preview otherwise. isAudio chooses the red
 * Listen or red Watch icon for Live and is passed into the preview.
 */
package com.renrirex.domain.usecases

import com.renrirex.domain.models.Schedule
import com.renrirex.domain.models.TagType
import com.renrirex.domain.utils.LocalDateTimeProvider
import javax.inject.Inject

class GetContentTypeForShowLiveScheduleUseCase @Inject constructor(
    private val localDateTimeProvider: LocalDateTimeProvider
) {
    operator fun invoke(schedule: Schedule, isAudio: Boolean = false): TagType.ContentType =
        if (localDateTimeProvider.isBetween(schedule.startDateTime, schedule.endDateTime)) {
            TagType.ContentType.Live(
                playIcon = getPlayIcon(isAudio),
            )
        } else {
            TagType.ContentType.ShowPreviewUpcoming(isAudio = isAudio)
        }

    private fun getPlayIcon(isAudio: Boolean): TagType.ActionType =
        if (isAudio) TagType.ActionType.Listen.Red else TagType.ActionType.Watch.Red
}
