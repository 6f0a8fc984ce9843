/*
 * Models the live screen's UI state as loading or loaded, where loaded holds the layouts, ads
 * data, thumbnail and two counters.
 */
package com.renrirex.watch.presentation.screens.live.state

import com.renrirex.ads.AdsConfiguration
import com.renrirex.core.presentation.UiState
import com.renrirex.domain.models.LayoutComponentContentData
import com.renrirex.domain.models.SimpleStreamAds
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.uicomponents.SelriVikSectionCarouselItem

sealed class LiveState : UiState {
    /**
     * A data object, so every Loading instance compares equal.
     */
    data object Loading : LiveState()
    /**
     * Both layout lists are wrapped in Result and kept apart, so each is carried as its own value.
     */
    data class Loaded(
        val scheduleLayoutData: Result<List<SelriVikSectionCarouselItem>>,
        val liveLayoutData: Result<List<LayoutComponentContentData>>,
        val adsConfiguration: AdsConfiguration,
        val thumbnailUrl: String?,
        val autoPlayMediaCondition: Int,
        val adsResponse: SimpleStreamAds?,
        val streamReloads: Int
    ) : LiveState()
}
