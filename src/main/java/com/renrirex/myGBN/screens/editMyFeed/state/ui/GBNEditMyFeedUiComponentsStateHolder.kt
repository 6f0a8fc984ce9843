/*
 * Exposes the edit-feed UI components state as a read-only StateFlow and takes whole-state
 * replacements through update.
 */
package com.renrirex.myGBN.screens.editMyFeed.state.ui

import com.renrirex.myGBN.screens.editMyFeed.state.GBNEditMyFeedState
import kotlinx.coroutines.flow.StateFlow

interface GBNEditMyFeedUiComponentsStateHolder {
    val screenState: StateFlow<GBNEditMyFeedState.UiComponentsState>
    fun update(state: GBNEditMyFeedState.UiComponentsState)
}
