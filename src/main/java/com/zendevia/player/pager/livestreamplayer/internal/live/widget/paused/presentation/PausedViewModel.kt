/*
 * Exposes the paused widget's visibility as a StateFlow. The repository's boolean paused stream is
 * mapped to an internal Paused or UnPaused state, then to PausedUiState. Both stages start eagerly
 * in viewModelScope, so collection begins at construction and ends when the ViewModel is cleared.
 * Until the repository emits, the state is UnPaused and the UI state is the hidden default.
 */
package com.zendevia.player.pager.livestreamplayer.internal.live.widget.paused.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zendevia.player.pager.livestreamplayer.internal.live.widget.paused.domain.PausedRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

internal class PausedViewModel(
    pausedRepository: PausedRepository
) : ViewModel() {

    /**
     * Declared before uiState because property initializers run in order. uiState reads this
     * field, which would still be null if the two were swapped.
     */
    private val state: StateFlow<State> = pausedRepository
        .isPausedStatusEventFlow()
        .toState()
        .stateIn(viewModelScope, SharingStarted.Eagerly, State.UnPaused)

    private sealed interface State {
        fun toPausedUiState(): PausedUiState = when (this) {
            UnPaused -> PausedUiState(isPausedVisible = false)
            Paused -> PausedUiState(isPausedVisible = true)
        }

        object Paused : State
        object UnPaused : State
    }

    internal val uiState: StateFlow<PausedUiState> = state
        .toUiState()
        .stateIn(viewModelScope, SharingStarted.Eagerly, PausedUiState())

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Flow extensions
    ////////////////////////////////////////////////////////////////////////////////////////////////

    private fun Flow<Boolean>.toState(): Flow<State> = map { isPaused ->
        when {
            isPaused -> State.Paused
            else -> State.UnPaused
        }
    }

    private fun Flow<State>.toUiState(): Flow<PausedUiState> = map { state ->
        state.toPausedUiState()
    }
}
