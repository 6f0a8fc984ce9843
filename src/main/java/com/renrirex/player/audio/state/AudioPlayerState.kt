/*
 * Immutable UI state that holds only whether audio is playing.
 */
package com.renrirex.player.audio.state

import com.renrirex.core.presentation.UiState

data class AudioPlayerState(
    val isPlaying: Boolean = false
) : UiState
