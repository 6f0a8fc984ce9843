/*
 * Drives the heart (like) widget by turning repository heart events and local clicks into two
 * outputs: a one-shot stream of animation triggers and a UI state holding the running total and
 * whether the count is shown. Both repository batches and accepted clicks emit 1 to the trigger
 * stream. Repository totals only raise the shown count. Clicks outside V1 may first be consumed by
 * an interaction listener; otherwise they are counted locally and sent through the use case.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.heart.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zendevia.analyticsevents.VideoInfo
import com.zendevia.common.player.LivestreamPlayerVersion
import com.zendevia.player.pager.livestreamplayer.internal.LivestreamImpl
import com.zendevia.player.pager.livestreamplayer.internal.widget.heart.domain.HeartRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.heart.domain.usecase.SendHeartUseCase
import com.zendevia.utility.SingleEventFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class HeartViewModel(
    private val playerVersion: LivestreamPlayerVersion,
    private val videoInfo: VideoInfo,
    heartRepository: HeartRepository,
    private val sendHeartUseCase: SendHeartUseCase,
    private val livestreamImpl: LivestreamImpl,
) : ViewModel() {

    private val _heartsFlow: MutableSharedFlow<Int> = SingleEventFlow()
    private val _uiState: MutableStateFlow<HeartViewUiState> =
        MutableStateFlow(HeartViewUiState())

    internal val heartsFlow: SharedFlow<Int>
        get() = _heartsFlow

    internal val uiState: StateFlow<HeartViewUiState>
        get() = _uiState

    init {
        heartRepository.heartFlow
            .onEach { heartEvent ->
                if (heartEvent.batchCount > 0) {
                    // Each batch with any hearts fires one animation event, not one per heart in
                    // the batch.
                    _heartsFlow.tryEmit(1)
                }
                // The total only moves up: if clicks have raised the local count to 42, a
                // repository total of 40 is ignored and 45 replaces it.
                if (heartEvent.totalCount > 0 && heartEvent.totalCount > uiState.value.totalHeartCount) {
                    _uiState.update {
                        it.copy(totalHeartCount = heartEvent.totalCount)
                    }
                }
            }
            .launchIn(viewModelScope)

        viewModelScope.launch {
            // Each emitted flag overwrites whether the count is shown; collectLatest drops an
            // older value still being handled when a newer one arrives.
            heartRepository.heartCountEnabledFlow.collectLatest { enabled ->
                _uiState.update {
                    it.copy(enabledHeartCount = enabled)
                }
            }
        }
    }

    fun onHeartClick(onHeartSent: () -> Unit) {
        // In v1 we always allow the click
        if (playerVersion != LivestreamPlayerVersion.V1) {
            // Other versions let the interaction listener handle it first
            val interactionListener = livestreamImpl.interactionListener

            // A listener returning true consumes the click, so nothing below runs; false or no
            // listener falls through to the local handling.
            if (interactionListener?.onUserSendLike(videoInfo) == true) {
                // If the event is handled then we simply discard here
                return
            }
        }

        _heartsFlow.tryEmit(1)
        // The shown total rises by one at once, without waiting for the repository total to
        // include this heart.
        _uiState.update {
            it.copy(totalHeartCount = it.totalHeartCount + 1)
        }
        sendHeartUseCase()
        // Runs only when the click was not consumed by the listener.
        onHeartSent()
    }
}
