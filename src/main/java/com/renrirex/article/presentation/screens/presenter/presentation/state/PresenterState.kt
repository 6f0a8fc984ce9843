/*
 * Models the presenter screen as a sealed set of states: loading, an error carrying an
 * ErrorEntity, or success holding the author item, the UI component flags, the layout result and
 * the ads configuration.
 */
package com.renrirex.article.presentation.screens.presenter.presentation.state

import com.renrirex.ads.AdsConfiguration
import com.renrirex.core.presentation.UiState
import com.renrirex.domain.error.ErrorEntity
import com.renrirex.domain.models.AnimationShownStatus
import com.renrirex.domain.models.LayoutComponentContentData
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.uicomponents.SelriVikAuthorItem

sealed interface PresenterState : UiState {
    data object Loading : PresenterState
    data class Success(
        val presenterItem: SelriVikAuthorItem,
        val uiComponentsState: UiComponentsState,
        val presenterLayoutData: Result<List<LayoutComponentContentData>>,
        val adsConfiguration: AdsConfiguration,
    ) : PresenterState
    
    data class Error(val error: ErrorEntity) : PresenterState
    
    /**
     * This is not itself a PresenterState: the UI component state holder's flow carries it, and
     * Success embeds its latest value.
     */
    data class UiComponentsState(
        val presenterDescExpanded: Boolean,
        val presenterFavourite: Boolean,
        val presenterFavouriteAnimationShownStatus: AnimationShownStatus,
    )
}
