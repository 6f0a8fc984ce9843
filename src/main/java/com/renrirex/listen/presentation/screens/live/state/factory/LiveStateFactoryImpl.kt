/*
 * Supplies the Live starting state: create narrows the return type to LiveState.Loading and
 * returns that same object on every call.
 */
package com.renrirex.listen.presentation.screens.live.state.factory

import com.renrirex.listen.presentation.screens.live.state.LiveState
import javax.inject.Inject

internal class LiveStateFactoryImpl @Inject constructor() : LiveStateFactory {

    override fun create(): LiveState.Loading {
        return LiveState.Loading
    }
}
