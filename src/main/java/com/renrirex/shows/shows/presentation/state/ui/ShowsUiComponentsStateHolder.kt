/*
 * The contract for the shows UI components state: callers push whole states through update and
 * observe them through screenState.
 */
package com.renrirex.shows.shows.presentation.state.ui

import com.renrirex.shows.shows.presentation.state.ShowsState

import kotlinx.coroutines.flow.StateFlow

interface ShowsUiComponentsStateHolder {
    fun update(state: ShowsState.UiComponentsState)
    val screenState: StateFlow<ShowsState.UiComponentsState>
}
