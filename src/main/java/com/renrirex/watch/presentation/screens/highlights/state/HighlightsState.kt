/*
 * Models the highlights screen as either Loading or Loaded. Loaded bundles UI component values,
 * the layout data result and the ads configuration.
 */
package com.renrirex.watch.presentation.screens.highlights.state

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.Stable
import com.renrirex.ads.AdsConfiguration
import com.renrirex.core.presentation.UiState
import com.renrirex.domain.models.LayoutComponentContentData
import com.renrirex.domain.models.wrappers.Result

@Immutable
sealed class HighlightsState : UiState {

    @Stable
    data object Loading : HighlightsState()

    /**
     * highlightsLayoutData stays a Result, so failures reach the screen inside Loaded rather than
     * as a separate state.
     */
    data class Loaded(
        val uiState: UiComponentsState,
        val  highlightsLayoutData: Result<List<LayoutComponentContentData>>,
        val  adsConfiguration: AdsConfiguration,
    ) : HighlightsState()


}
