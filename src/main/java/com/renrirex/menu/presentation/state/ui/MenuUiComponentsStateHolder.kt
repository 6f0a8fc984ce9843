package com.renrirex.menu.presentation.state.ui

import com.renrirex.menu.presentation.state.MenuState
import kotlinx.coroutines.flow.StateFlow

/** The menu's selected row and flags; the handlers change them, the state provider reads them. */
interface MenuUiComponentsStateHolder {
    val screenState: StateFlow<MenuState.UiComponentsState>

    fun update(state: MenuState.UiComponentsState)
}
