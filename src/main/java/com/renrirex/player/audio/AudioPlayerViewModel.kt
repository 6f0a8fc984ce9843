/*
 * View model for the audio player that keeps the shared audio state holder in step with the media
 * controller's playing flag. The screen reads viewState, which is the holder's own flow, and every
 * UI event goes straight to the events dispatcher with no local handling.
 */
package com.renrirex.player.audio

import com.renrirex.core.presentation.BaseViewModel
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.dispatcher.EventsDispatcher
import com.renrirex.player.audio.state.AudioPlayerState
import com.renrirex.player.audio.state.AudioPlayerStateHolder

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class AudioPlayerViewModel @Inject constructor(
    private val mediaControllerManager: MediaControllerManager,
    val audioPlayerStateHolder: AudioPlayerStateHolder,
    override val viewModelScope: CoroutineScope,
    private val dispatcher: EventsDispatcher
) : BaseViewModel<AudioPlayerState>() {
    init {
        // Mirror the media controller's playing flag into the audio player state
        viewModelScope.launch {
            // collect suspends until the flow completes, so it runs in its own launched coroutine.
            mediaControllerManager.isPlayingState().collect {
                audioPlayerStateHolder.updatePlayingStatus(it)
            }
        }
    }

    override val viewState: StateFlow<AudioPlayerState> = audioPlayerStateHolder.audioPlayerState

    override fun onEvent(event: Event) {
        dispatcher.dispatchEvent(event)
    }
}
