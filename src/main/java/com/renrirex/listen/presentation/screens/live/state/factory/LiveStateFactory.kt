/*
 * Contract for producing the Live screen's starting state.
 */
package com.renrirex.listen.presentation.screens.live.state.factory

import com.renrirex.listen.presentation.screens.live.state.LiveState

internal interface LiveStateFactory {
    fun create(): LiveState
}
