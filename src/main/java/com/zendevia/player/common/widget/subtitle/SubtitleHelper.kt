/*
 * Holds both caption settings in one StateFlow, seeded from storage at construction. Each setter
 * writes storage first and then updates the flow, so after a set the stored and observed values
 * agree.
 */
package com.zendevia.player.common.widget.subtitle

import com.zendevia.storage.KeyValueStorage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/**
 * The viewer's caption choices, kept across players and launches: the subtitle language of videos
 * (null or empty when captions are off) and whether livestream live captions are on.
 */
class SubtitleHelper(private val storage: KeyValueStorage) {

    data class SubtitleState(val language: String?, val liveCaption: Boolean) {
        fun isLiveCaptionOn(): Boolean = liveCaption
    }

    /**
     * An empty stored language reads back as null, matching the empty string the setter stores for
     * null.
     */
    private val state = MutableStateFlow(
        SubtitleState(storage.getString(KEY_LANGUAGE).ifEmpty { null }, storage.getBoolean(KEY_LIVE_CAPTION))
    )

    val subtitleStateFlow: StateFlow<SubtitleState> = state

    var currentSubtitleLanguage: String?
        get() = state.value.language
        set(value) {
            // Null is stored as the empty string.
            storage.setValue(KEY_LANGUAGE, value.orEmpty())
            state.update { it.copy(language = value) }
        }

    var currentLiveCaptionState: Boolean
        get() = state.value.liveCaption
        set(value) {
            storage.setValue(KEY_LIVE_CAPTION, value)
            state.update { it.copy(liveCaption = value) }
        }

    /**
     * Returns the same value as currentLiveCaptionState, read-only.
     */
    val liveCaptionState: Boolean
        get() = currentLiveCaptionState

    /**
     * True for both null and empty, so either form counts as captions off.
     */
    fun isCurrentSubtitleOff(): Boolean = currentSubtitleLanguage.isNullOrEmpty()

    private companion object {
        const val KEY_LANGUAGE = "fw_subtitle_language"
        const val KEY_LIVE_CAPTION = "fw_live_caption"
    }
}
