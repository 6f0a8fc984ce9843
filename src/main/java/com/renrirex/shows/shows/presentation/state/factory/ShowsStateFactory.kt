/*
 * Declares how the starting UI components state for the shows screen is produced.
 */
package com.renrirex.shows.shows.presentation.state.factory

import com.renrirex.shows.shows.presentation.state.ShowsState

interface ShowsStateFactory {
    fun create(): ShowsState.UiComponentsState
}
