/*
 * Declares the contract for building the initial auto-play media options state.
 */
package com.renrirex.screens.autoPlayMedia.presentation.state.factory

import com.renrirex.screens.autoPlayMedia.presentation.state.AutoPlayMediaOptionsState

interface AutoPlayMediaOptionsStateFactory {
    fun create(): AutoPlayMediaOptionsState
}
