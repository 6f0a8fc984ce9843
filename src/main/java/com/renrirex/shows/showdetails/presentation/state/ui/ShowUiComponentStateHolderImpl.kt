/*
 * Keeps the UI component state in a MutableStateFlow that starts from the factory's initial value,
 * and exposes it read-only while update swaps in new values.
 */
package com.renrirex.shows.showdetails.presentation.state.ui

import com.renrirex.shows.showdetails.presentation.state.ShowState
import com.renrirex.shows.showdetails.presentation.state.factory.ShowStateFactory
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

internal class ShowUiComponentStateHolderImpl @Inject constructor(
    factory: ShowStateFactory
) : ShowUiComponentStateHolder {

    private val _screenState = MutableStateFlow(factory.create())
    override val screenState = _screenState.asStateFlow()

    override fun update(state: ShowState.UiComponentsState) {
        // The lambda ignores the current value, so this is a plain replacement; StateFlow emits
        // nothing if the new state equals the old.
        _screenState.update { state }
    }
}
