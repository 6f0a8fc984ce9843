/*
 * Models the author screen as one of three states: loading, an error carrying its ErrorEntity, or
 * success. Success carries the author item, the UI component flags, layout data wrapped in a
 * Result and the ads configuration.
 */
package com.renrirex.article.presentation.screens.author.presentation.state

import com.renrirex.ads.AdsConfiguration
import com.renrirex.core.presentation.UiState
import com.renrirex.domain.error.ErrorEntity
import com.renrirex.domain.models.AnimationShownStatus
import com.renrirex.domain.models.LayoutComponentContentData
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.uicomponents.SelriVikAuthorItem

sealed interface AuthorState : UiState {
    data object Loading : AuthorState
    data class Error(val error: ErrorEntity) : AuthorState
    data class Success(
        val authorItem: SelriVikAuthorItem,
        val uiComponentsState: UiComponentsState,
        val authorLayoutData: Result<List<LayoutComponentContentData>>,
        val adsConfiguration: AdsConfiguration
    ) : AuthorState

    /**
     * Not an AuthorState itself: it is nested in Success, and the UI component state holder's
     * value is also read as this type.
     */
    data class UiComponentsState(
        val authorDescExpanded: Boolean,
        val authorFavourite: Boolean,
        val authorFavouriteAnimationShownStatus: AnimationShownStatus
    )
}
