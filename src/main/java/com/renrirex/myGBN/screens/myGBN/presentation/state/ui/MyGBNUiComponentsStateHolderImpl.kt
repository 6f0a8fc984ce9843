/*
 * Keeps the My GBN tab's UI components state in a MutableStateFlow seeded once from
 * MyGBNStateFactory.create(). It is exposed read-only, and MyGBNStateProvider combines it into the
 * screen state.
 */
package com.renrirex.myGBN.screens.myGBN.presentation.state.ui

import com.renrirex.myGBN.screens.myGBN.presentation.state.MyGBNState
import com.renrirex.myGBN.screens.myGBN.presentation.state.facory.MyGBNStateFactory
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class MyGBNUiComponentsStateHolderImpl @Inject constructor(
    factory: MyGBNStateFactory,
) : MyGBNUiComponentsStateHolder {
    private val _screenState = MutableStateFlow(factory.create())
    override val screenState: StateFlow<MyGBNState.UiComponentsState> = _screenState.asStateFlow()

    override fun update(state: MyGBNState.UiComponentsState) {
        // Replaces the whole state. An equal value emits nothing, so the provider's combine reruns
        // only on a real change.
        _screenState.value = state
    }
}
