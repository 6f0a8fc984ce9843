/*
 * Exposes observable playback state and a setter for playing status.
 */
package com.renrirex.player.audio.state

import kotlinx.coroutines.flow.StateFlow

interface AudioPlayerStateHolder {
    val audioPlayerState: StateFlow<AudioPlayerState>
    fun updatePlayingStatus(isPlaying: Boolean)
}
