/*
 * Read-only view of the Live screen's UI component state, exposed as a StateFlow.
 */
package com.renrirex.listen.presentation.screens.live.state.ui

import com.renrirex.listen.presentation.screens.live.state.LiveState
import kotlinx.coroutines.flow.StateFlow

internal interface LiveUiComponentsStateHolder {

    val screenState: StateFlow<LiveState>
}
