/*
 * Turns the listen components' state stream into a listen screen state stream. Each value the
 * components holder emits is wrapped in a new `ListenState`. The result is shared as a hot
 * `StateFlow` in the injected scope.
 */
package com.renrirex.listen.presentation.screens.main.state

import com.renrirex.core.presentation.StateProvider
import com.renrirex.core.presentation.state.FeatureUiComponentsStateHolder
import com.renrirex.core.utils.Constants
import com.renrirex.listen.presentation.screens.main.di.ListenUiComponentsStateHolder

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class ListenStateProvider @Inject constructor(
    @ListenUiComponentsStateHolder listenComponentsStateHolder: FeatureUiComponentsStateHolder,
    viewModelScope: CoroutineScope
) : StateProvider<ListenState> {
    /**
     * `WhileSubscribed` runs the upstream mapping only while collectors exist, and keeps it for
     * the timeout after the last one leaves. Until the first emission, collectors see
     * `ListenState()`, whose `uiState` is null.
     */
    override val screenState: StateFlow<ListenState> = listenComponentsStateHolder.screenState
        .map { componentsState ->
            ListenState(uiState = componentsState)
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(Constants.STATE_PROVIDER_STOP_TIMEOUT_MILLIS),
            initialValue = ListenState()
        )
}
