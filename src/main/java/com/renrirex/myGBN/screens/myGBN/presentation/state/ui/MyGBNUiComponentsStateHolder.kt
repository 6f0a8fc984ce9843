/*
 * The My GBN tab's shared category state: read as a StateFlow, replaced whole through update.
 */
package com.renrirex.myGBN.screens.myGBN.presentation.state.ui

import com.renrirex.myGBN.screens.myGBN.presentation.state.MyGBNState
import kotlinx.coroutines.flow.StateFlow

interface MyGBNUiComponentsStateHolder {
    val screenState: StateFlow<MyGBNState.UiComponentsState>

    fun update(state: MyGBNState.UiComponentsState)
}
