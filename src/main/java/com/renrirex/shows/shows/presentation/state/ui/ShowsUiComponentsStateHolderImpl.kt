/*
 * Keeps the shows UI components state in a MutableStateFlow seeded once from the factory. update
 * replaces the whole value, and screenState exposes it read-only.
 */
package com.renrirex.shows.shows.presentation.state.ui

import com.renrirex.shows.shows.presentation.state.ShowsState
import com.renrirex.shows.shows.presentation.state.factory.ShowsStateFactory

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ShowsUiComponentsStateHolderImpl @Inject constructor(
    factory: ShowsStateFactory,
) : ShowsUiComponentsStateHolder {

    private val _screenState = MutableStateFlow(factory.create())
    override val screenState: StateFlow<ShowsState.UiComponentsState> = _screenState.asStateFlow()

    override fun update(state: ShowsState.UiComponentsState) {
        // Assigning a state equal to the current one emits nothing, because StateFlow skips equal
        // values.
        _screenState.value = state
    }

}
