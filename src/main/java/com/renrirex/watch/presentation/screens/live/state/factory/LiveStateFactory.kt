/*
 * Supplies the LiveState that a live UI state holder starts with.
 */
package com.renrirex.watch.presentation.screens.live.state.factory

import com.renrirex.watch.presentation.screens.live.state.LiveState

interface LiveStateFactory {
    fun create(): LiveState
}
