/*
 * Exposes the UI component state as a read-only StateFlow, which the state provider combines with
 * layout data.
 */
package com.renrirex.watch.presentation.screens.catchup.state.ui

import com.renrirex.watch.presentation.screens.catchup.state.UiComponentsState
import kotlinx.coroutines.flow.StateFlow

interface CatchUpUiComponentsStateHolder {
    val screenState: StateFlow<UiComponentsState>
}
