/*
 * Supplies a fresh UI component state for the show-details screen.
 */
package com.renrirex.shows.showdetails.presentation.state.factory

import com.renrirex.shows.showdetails.presentation.state.ShowState

interface ShowStateFactory {
    fun create(): ShowState.UiComponentsState
}
