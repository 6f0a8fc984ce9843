/*
 * Turns announcement text from a repository into UI state and one-shot animation commands for the
 * announcement widget. The init block collects the repository's text flow in viewModelScope and
 * keeps uiStateFlow's visibility and text current. It emits ResetAnimation when the text changes.
 * A player state listener, attached through setPlaybackObservable, emits PlayAnimation or
 * PauseAnimation. Both paths write to the same action flow.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.announcement.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zendevia.player.common.Playable
import com.zendevia.player.common.PlayerState
import com.zendevia.player.listeners.StateListener
import com.zendevia.player.pager.livestreamplayer.internal.widget.announcement.domain.AnnouncementRepository
import com.zendevia.player.player.Player
import com.zendevia.player.player.observable.PlayerPlaybackObservable
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class AnnouncementViewModel(
    announcementRepository: AnnouncementRepository
) : ViewModel() {

    private val _uiStateFlow = MutableStateFlow(AnnouncementUiState())
    internal val uiStateFlow: StateFlow<AnnouncementUiState> = _uiStateFlow

    /**
     * No replay and one buffer slot with DROP_OLDEST, so tryEmit never fails; a newer action
     * replaces one a slow collector has not taken yet, and actions emitted while nothing collects
     * are lost.
     */
    private val _uiActionFlow: MutableSharedFlow<AnnouncementUiAction> = MutableSharedFlow(0, 1, BufferOverflow.DROP_OLDEST)
    internal val uiActionFlow: Flow<AnnouncementUiAction> = _uiActionFlow

    /**
     * Until this is called, no Play or Pause actions are emitted; only text changes produce
     * actions.
     */
    fun setPlaybackObservable(playbackObservable: PlayerPlaybackObservable) {
        playbackObservable.addPlayerStateListener(playbackStateListener)
    }

    init {
        announcementRepository.announcementTextFlow.onEach { announcementText ->
            val isVisible = !announcementText.isNullOrBlank()
            // Compared before the state is overwritten; checking after the update would always
            // match. Example: "Sale" then "Sale" gives no reset, while "Sale" then null hides the
            // widget and resets.
            val isTextTheSame = uiStateFlow.value.text == announcementText
            // The arguments are positional, so this relies on visibility and text being the first
            // two properties of AnnouncementUiState.
            _uiStateFlow.value = uiStateFlow.value.copy(isVisible, announcementText)
            if (!isTextTheSame) {
                _uiActionFlow.tryEmit(AnnouncementUiAction.ResetAnimation)
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Initialized after the init block, in declaration order, but only read in
     * setPlaybackObservable, which can run only after construction.
     */
    private val playbackStateListener = object : StateListener {
        override fun onPlayerEvent(state: PlayerState, playable: Playable, player: Player) {
            // The state and playable arguments are ignored; any event reported while the player is
            // not playing yields PauseAnimation.
            val action =
                if (player.isPlaying) {
                    AnnouncementUiAction.PlayAnimation
                } else {
                    AnnouncementUiAction.PauseAnimation
                }
            _uiActionFlow.tryEmit(action)
        }
    }
}
