/*
 * Keeps two private mutable flows and exposes them read-only: the screen state, seeded from the
 * factory, and a reload counter starting at zero. Each new count, such as 0 then 1 then 2, differs
 * from the last, so the StateFlow never drops it as a duplicate.
 */
package com.renrirex.watch.presentation.screens.live.state.ui

import com.renrirex.watch.presentation.screens.live.state.LiveState
import com.renrirex.watch.presentation.screens.live.state.factory.LiveStateFactory
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class LiveUiComponentsStateHolderImpl @Inject constructor(factory: LiveStateFactory) : LiveUiComponentsStateHolder {
    private val _screenState = MutableStateFlow(factory.create())
    override val screenState: StateFlow<LiveState> = _screenState.asStateFlow()

    private val _streamReloads = MutableStateFlow(0)
    override val streamReloads: StateFlow<Int> = _streamReloads.asStateFlow()

    override fun requestStreamReload() {
        // update retries the increment atomically, so concurrent calls never lose a count.
        _streamReloads.update { it + 1 }
    }
}
