/*
 * Contract for building the menu screen's starting UI component state.
 */
package com.renrirex.menu.presentation.state.factory

import com.renrirex.menu.presentation.state.MenuState

interface MenuStateFactory {
    fun create(): MenuState.UiComponentsState
}
