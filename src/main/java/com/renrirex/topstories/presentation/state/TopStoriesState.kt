/*
 * Models the top stories screen as one of two states, so a `when` over it can cover every case.
 * Each content source in the loaded state is its own Result, so one source can fail while the
 * others still show.
 */
package com.renrirex.topstories.presentation.state

import com.renrirex.ads.AdsConfiguration
import com.renrirex.core.presentation.UiState
import com.renrirex.core.presentation.state.FeatureMainUiState
import com.renrirex.domain.models.HighlightVideo
import com.renrirex.domain.models.LayoutComponentContentData
import com.renrirex.domain.models.UserName
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.uicomponents.SelriVikSectionCarouselItem
import com.renrirex.uicomponents.SelriVikTopBar

/**
 * Callers can read the top bar actions without checking the subtype; if no list is given, it is
 * empty.
 */
sealed class TopStoriesState(open val flavorSpecificActions: List<SelriVikTopBar.TopBarIconData> = emptyList()) : UiState {
    /**
     * Passes its own action list to the base constructor, so the property reads the same through
     * either type. Optional user and loyalty fields default to null or false.
     */
    data class Loaded(
        val uiState: FeatureMainUiState,
        val userName: UserName?,
        val homeData: Result<List<LayoutComponentContentData>>,
        val sectionData: Result<List<LayoutComponentContentData>>,
        val scheduleData: Result<List<SelriVikSectionCarouselItem>>,
        override val flavorSpecificActions: List<SelriVikTopBar.TopBarIconData> = emptyList(),
        val adsConfiguration: AdsConfiguration,
        val accessToken: String? = null,
        val gbnAccessToken: String? = null,
        val gbnLoyaltyPoints: Long? = null,
        val gbnActiveMembershipName: String? = null,
        val gbnGamificationConsent: Boolean = false,
        val showHomeLoyaltyTermsBanner: Boolean = false,
        val isMember: Boolean = false,
        val highlightsOfTheWeek: List<HighlightVideo>? = null
    ) : TopStoriesState(flavorSpecificActions)

    /**
     * Passes nothing to the base, so this state always has an empty action list.
     */
    data object Loading : TopStoriesState()
}
