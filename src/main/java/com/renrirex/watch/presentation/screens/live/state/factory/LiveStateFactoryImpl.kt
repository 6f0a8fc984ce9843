/*
 * Returns Loading on every call, so a holder seeded from it starts in Loading before any data
 * arrives.
 */
package com.renrirex.watch.presentation.screens.live.state.factory

import com.renrirex.watch.presentation.screens.live.state.LiveState
import javax.inject.Inject

class LiveStateFactoryImpl @Inject constructor() : LiveStateFactory {
    override fun create() = LiveState.Loading
}
