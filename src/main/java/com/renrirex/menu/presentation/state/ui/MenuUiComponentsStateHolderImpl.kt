/*
 * Holds the menu's UI component state in a MutableStateFlow seeded once from
 * MenuStateFactory.create(), and exposes it read-only. update replaces the whole value.
 */
package com.renrirex.menu.presentation.state.ui

import com.renrirex.menu.presentation.state.MenuState
import com.renrirex.menu.presentation.state.factory.MenuStateFactory
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class MenuUiComponentsStateHolderImpl @Inject constructor(
    factory: MenuStateFactory,
) : MenuUiComponentsStateHolder {
    private val _screenState = MutableStateFlow(factory.create())
    override val screenState: StateFlow<MenuState.UiComponentsState> = _screenState.asStateFlow()

    override fun update(state: MenuState.UiComponentsState) {
        // Callers pass a complete state, so a partial change must start from screenState.value. A
        // value equal to the current one emits nothing, because StateFlow drops equal values.
        _screenState.value = state
    }
}
