/*
 * Keeps the edit-feed UI components state in a MutableStateFlow seeded once from the factory when
 * constructed, and publishes it read-only through screenState. Callers change state only by
 * passing a complete new value to update.
 */
package com.renrirex.myGBN.screens.editMyFeed.state.ui

import com.renrirex.myGBN.screens.editMyFeed.state.GBNEditMyFeedState
import com.renrirex.myGBN.screens.editMyFeed.state.factory.GBNEditMyFeedStateFactory
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class GBNEditMyFeedUiComponentsStateHolderImpl @Inject constructor(
    factory: GBNEditMyFeedStateFactory
) : GBNEditMyFeedUiComponentsStateHolder {

    /**
     * The factory is called only here, so the holder never rebuilds its initial state later.
     */
    private val _screenState = MutableStateFlow(factory.create())
    override val screenState: StateFlow<GBNEditMyFeedState.UiComponentsState> = _screenState.asStateFlow()

    override fun update(state: GBNEditMyFeedState.UiComponentsState) {
        // The lambda ignores the current value, making this a plain replacement; an equal state
        // emits nothing because StateFlow skips equal values.
        _screenState.update { state }
    }

}
