/*
 * Keeps playback state in a private mutable flow that starts as not playing. Callers read only the
 * read-only view and change it only through updatePlayingStatus.
 */
package com.renrirex.player.audio.state

import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class AudioPlayerStateHolderImpl @Inject constructor() : AudioPlayerStateHolder {
    private val _audioPlayerState =
        MutableStateFlow(
            AudioPlayerState(
                isPlaying = false
            )
        )
    override val audioPlayerState: StateFlow<AudioPlayerState> = _audioPlayerState.asStateFlow()

    override fun updatePlayingStatus(isPlaying: Boolean) {
        // StateFlow skips emitting when the new value equals the current one, so repeated
        // identical calls notify no collectors.
        _audioPlayerState.update {
            it.copy(
                isPlaying = isPlaying
            )
        }
    }
}
