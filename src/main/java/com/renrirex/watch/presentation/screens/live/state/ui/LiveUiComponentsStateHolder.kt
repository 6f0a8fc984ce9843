/*
 * Exposes live screen state plus a counter that callers bump through requestStreamReload to ask
 * for the live stream to reload.
 */
package com.renrirex.watch.presentation.screens.live.state.ui

import com.renrirex.watch.presentation.screens.live.state.LiveState
import kotlinx.coroutines.flow.StateFlow

interface LiveUiComponentsStateHolder {
    val screenState: StateFlow<LiveState>
    val streamReloads: StateFlow<Int>
    fun requestStreamReload()
}
