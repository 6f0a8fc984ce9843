/*
 * Builds the show-details screen state by combining the repository's show layout result with the
 * UI component state; error and loading results map straight through. A successful layout also
 * gets the decoded show video with its stream response, the teaser thumbnail URL, the ads
 * configuration and the auto-play setting. The combined flow is shared in the view-model scope and
 * starts as Loading.
 */
package com.renrirex.shows.showdetails.presentation.state

import com.renrirex.ads.AdsConfiguration
import com.renrirex.core.presentation.StateProvider
import com.renrirex.core.utils.Constants
import com.renrirex.domain.datastore.SettingsDataStore
import com.renrirex.domain.models.LayoutComponentContentData
import com.renrirex.domain.models.LayoutComponentType
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.domain.repositories.ShowRepository
import com.renrirex.domain.usecases.GetStreamResponseUseCase
import com.renrirex.domain.utils.decodeVideoUrlToVideoType
import com.renrirex.shows.showdetails.presentation.state.ui.ShowUiComponentStateHolder

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.stateIn

class ShowStateProvider @Inject constructor(
    private val getStreamResponseUseCase: GetStreamResponseUseCase,
    viewModelScope: CoroutineScope,
    showUiComponentStateHolder: ShowUiComponentStateHolder,
    showRepository: ShowRepository,
    adsConfiguration: AdsConfiguration,
    settingsDataStore: SettingsDataStore
) : StateProvider<ShowState> {
    /**
     * Every emission from either source re-runs this mapping, including the suspending stream
     * lookup and the settings read. Only the first auto-play value is read, and 1 is used if none
     * is emitted. Upstream collection stops after the configured timeout with no subscribers.
     */
    override val screenState: StateFlow<ShowState> = combine(
        showRepository.showLayout,
        showUiComponentStateHolder.screenState
    ) { result, uiComponentState ->
        when (result) {
            is Result.Error -> ShowState.Error(result.error)
            is Result.Loading -> ShowState.Loading
            is Result.Success -> ShowState.Success(
                uiComponentState,
                result,
                getShowVideoForLayoutData(result),
                getThumbnailUrl(result),
                adsConfiguration,
                settingsDataStore.autoPlayMediaCondition.firstOrNull() ?: 1
            )
        }
    }.stateIn(
        viewModelScope,
        started = SharingStarted.WhileSubscribed(Constants.STATE_PROVIDER_STOP_TIMEOUT_MILLIS),
        ShowState.Loading
    )

    private suspend fun getShowVideoForLayoutData(
        contentData: Result.Success<List<LayoutComponentContentData>>
    ): ShowState.ShowVideo {
        // Takes the first item of the first ShowData component; a missing component or an empty
        // list leaves this null.
        val showData = contentData.data
            .firstOrNull { it.layoutComponentType.type == LayoutComponentType.ShowData.type }?.contentData
            ?.firstOrNull()
        val showVideoUrl = showData?.video
        val videoType = showVideoUrl.decodeVideoUrlToVideoType()
        // The stream response is fetched for whatever type the decoded URL gives.
        val showAdResponse = getStreamResponseUseCase(videoType)
        return ShowState.ShowVideo(videoType, showAdResponse)
    }

    /**
     * Uses the same ShowData lookup, then the teaser image; any missing link yields null.
     */
    private fun getThumbnailUrl(
        contentData: Result.Success<List<LayoutComponentContentData>>
    ) = contentData.data
        .firstOrNull { it.layoutComponentType.type == LayoutComponentType.ShowData.type }
        ?.contentData
        ?.firstOrNull()
        ?.teaserImage
        ?.images
        ?.image
}
