/*
 * Keeps the Live UI component state in a MutableStateFlow seeded once from the factory, and hands
 * out only its read-only view.
 */
package com.renrirex.listen.presentation.screens.live.state.ui

import com.renrirex.listen.presentation.screens.live.state.LiveState
import com.renrirex.listen.presentation.screens.live.state.factory.LiveStateFactory
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

internal class LiveUiComponentsStateHolderImpl @Inject constructor(
    factory: LiveStateFactory
) : LiveUiComponentsStateHolder {

    /**
     * Nothing in this class writes to it, so it keeps the factory's loading value, and
     * LiveStateProvider uses its emissions only as a trigger.
     */
    private val _screenState = MutableStateFlow(factory.create())
    override val screenState: StateFlow<LiveState> = _screenState.asStateFlow()
}
