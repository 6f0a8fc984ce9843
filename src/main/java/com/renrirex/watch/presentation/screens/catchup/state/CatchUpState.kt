/*
 * Defines the catch-up screen states: Loading until data arrives, then Loaded, which bundles the
 * UI component state, the layout result and the ads configuration.
 */
package com.renrirex.watch.presentation.screens.catchup.state

import com.renrirex.ads.AdsConfiguration
import com.renrirex.core.presentation.UiState
import com.renrirex.domain.models.LayoutComponentContentData
import com.renrirex.domain.models.wrappers.Result

sealed class CatchUpState : UiState {
    data class Loaded(
        val uiState:UiComponentsState,
        val catchUpLayoutData: Result<List<LayoutComponentContentData>>,
        val adsConfiguration: AdsConfiguration
    ) : CatchUpState()

    data object Loading : CatchUpState()

}
