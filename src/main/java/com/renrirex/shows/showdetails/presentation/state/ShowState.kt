/*
 * Models the show-details screen as loading, loaded content, or a failure carrying an ErrorEntity.
 */
package com.renrirex.shows.showdetails.presentation.state

import com.renrirex.ads.AdsConfiguration
import com.renrirex.core.presentation.UiState
import com.renrirex.domain.error.ErrorEntity
import com.renrirex.domain.models.AnimationShownStatus
import com.renrirex.domain.models.LayoutComponentContentData
import com.renrirex.domain.models.SimpleStreamAds
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.domain.utils.VideoType

/**
 * Sealed, so a when over it is exhaustive across Loading, Success and Error; ShowVideo and
 * UiComponentsState are nested helpers, not states.
 */
sealed interface ShowState : UiState {

    data object Loading : ShowState

    /**
     * Layout data is typed as Result.Success, so a failed layout result cannot be stored here.
     */
    data class Success(
        val uiComponentsState: UiComponentsState,
        val showLayoutData: Result.Success<List<LayoutComponentContentData>>,
        val showVideo: ShowVideo,
        val thumbnailUrl: String?,
        val adsConfiguration: AdsConfiguration,
        val autoPlayMediaCondition: Int,
    ) : ShowState

    data class Error(val error: ErrorEntity) : ShowState

    /**
     * video is nullable, so a videoType can be set without a stream.
     */
    data class ShowVideo(
        val videoType: VideoType,
        val video: SimpleStreamAds?,
    )

    data class UiComponentsState(
        val showSaved: Boolean,
        val showFlavoredItems: Boolean,
        val showFavourite: Boolean,
        val showFavouriteAnimationShownStatus: AnimationShownStatus,
    )
}
