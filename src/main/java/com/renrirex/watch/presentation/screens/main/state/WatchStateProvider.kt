/*
 * Turns the Watch main screen's components state into WatchState by mapping the qualified holder's
 * screenState flow, then shares the result as a StateFlow in the given coroutine scope.
 */
package com.renrirex.watch.presentation.screens.main.state

import com.renrirex.core.presentation.StateProvider
import com.renrirex.core.presentation.state.FeatureUiComponentsStateHolder
import com.renrirex.core.utils.Constants
import com.renrirex.watch.presentation.screens.main.di.WatchUiComponentsStateHolder

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class WatchStateProvider @Inject constructor(
    @WatchUiComponentsStateHolder watchComponentsStateHolder: FeatureUiComponentsStateHolder,
    viewModelScope: CoroutineScope,
) : StateProvider<WatchState> {

    /**
     * Collectors first see WatchState() with a null uiState until the holder emits. The upstream
     * is collected only while there are subscribers, and stops after the configured timeout once
     * the last one leaves.
     */
    override val screenState: StateFlow<WatchState> =
        watchComponentsStateHolder.screenState
            .map { uiState -> WatchState(uiState) }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(Constants.STATE_PROVIDER_STOP_TIMEOUT_MILLIS), WatchState())
}
