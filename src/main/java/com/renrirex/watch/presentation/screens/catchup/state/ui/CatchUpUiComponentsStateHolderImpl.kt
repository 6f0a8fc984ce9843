/*
 * Keeps the UI component state in a MutableStateFlow seeded from the factory and publishes only a
 * read-only view to consumers.
 */
package com.renrirex.watch.presentation.screens.catchup.state.ui

import com.renrirex.watch.presentation.screens.catchup.state.UiComponentsState
import com.renrirex.watch.presentation.screens.catchup.state.factory.CatchUpStateFactory
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class CatchUpUiComponentsStateHolderImpl @Inject constructor(
    factory: CatchUpStateFactory
) :
    CatchUpUiComponentsStateHolder {
    /**
     * This is seeded once at construction, so the factory's create runs one time per holder.
     */
    private val _screenState = MutableStateFlow(factory.create())
    override val screenState: StateFlow<UiComponentsState> = _screenState.asStateFlow()
}
