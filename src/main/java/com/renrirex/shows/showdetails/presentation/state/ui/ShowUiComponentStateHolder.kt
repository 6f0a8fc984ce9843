/*
 * Holds the show-details UI component state: observers read screenState, and update replaces it.
 */
package com.renrirex.shows.showdetails.presentation.state.ui

import com.renrirex.shows.showdetails.presentation.state.ShowState
import kotlinx.coroutines.flow.StateFlow

interface ShowUiComponentStateHolder {
    val screenState: StateFlow<ShowState.UiComponentsState>

    fun update(state: ShowState.UiComponentsState)
}
