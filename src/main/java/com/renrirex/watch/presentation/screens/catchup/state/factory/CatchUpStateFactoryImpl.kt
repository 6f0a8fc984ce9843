/*
 * Builds a new default UiComponentsState on each call, with the switch unchecked; the holder uses
 * it as its starting value.
 */
package com.renrirex.watch.presentation.screens.catchup.state.factory

import com.renrirex.watch.presentation.screens.catchup.state.UiComponentsState
import javax.inject.Inject

class CatchUpStateFactoryImpl @Inject constructor() :CatchUpStateFactory {
    override fun create():UiComponentsState {
       return UiComponentsState(isSwitchCheck = false, searchValue = "")
    }
}
