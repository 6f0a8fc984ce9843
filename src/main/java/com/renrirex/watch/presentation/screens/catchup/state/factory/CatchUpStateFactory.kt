/*
 * Supplies the initial UiComponentsState that seeds the UI state holder.
 */
package com.renrirex.watch.presentation.screens.catchup.state.factory

import com.renrirex.watch.presentation.screens.catchup.state.UiComponentsState

interface CatchUpStateFactory {
    fun create(): UiComponentsState
}
