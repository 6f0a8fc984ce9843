/*
 * Models what a live listening screen can show: a Loading singleton or a Loaded snapshot with
 * layout data, an ad unit id and an auto-play condition. Nested data classes pair an optional
 * player block with carousel items and hold a schedule entry's fields.
 */
package com.renrirex.listen.presentation.screens.live.state

import com.renrirex.core.presentation.UiState
import com.renrirex.domain.models.LayoutComponentType
import com.renrirex.domain.models.TagType
import com.renrirex.uicomponents.SelriVikSectionCarouselItem
import com.renrirex.uicomponents.ImageSource

/**
 * Sealed, so an exhaustive `when` over this state must cover both Loading and Loaded.
 */
sealed class LiveState : UiState {
    data object Loading : LiveState()

    data class Loaded(
        val scheduleLayoutData: LiveListenData,
        val adUnitId: String,
        val autoPlayMediaCondition: Int
    ): LiveState()

    private companion object {
        const val AUDIO_ID = "12345"
    }

    /**
     * The player block may be null while the carousel list is still present.
     */
    data class LiveListenData(
        val uiAudioPlayerData: UiAudioPlayerData?,
        val selriVikSectionCarouselItem: List<SelriVikSectionCarouselItem>
    )

    data class UiAudioPlayerData(
        val title: String,
        val date: String,
        val presenters: List<String>?,
        val description: String,
    )

    /**
     * The description for the audio player is a separate string from the general description.
     */
    data class ScheduleLiveListenUiModel(
        val contentType: TagType.ContentType,
        val description: String,
        val descriptionForAudioPlayer: String,
        val id: Long,
        val isClip: Boolean,
        val imageSource: ImageSource,
        val title: String,
        val layoutComponentType: LayoutComponentType,
        val memberOnly: Boolean,
        val primarySectionId: Long?,
        val date: String,
        val presenters: List<String>?
    )
}
