/*
 * Builds the presenter screen state by combining the repository's presenter and layout flows with
 * the UI component state flow. Each emission from any of the three re-runs the mapping. The layout
 * result is checked before the presenter result. The outcome is shared as a StateFlow in the
 * view-model scope and starts as Loading.
 */
package com.renrirex.article.presentation.screens.presenter.presentation.state

import com.renrirex.ads.AdsConfiguration
import com.renrirex.article.presentation.screens.presenter.presentation.state.ui.PresenterUiComponentStateHolder
import com.renrirex.core.presentation.StateProvider
import com.renrirex.core.utils.Constants
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.domain.repositories.PresenterRepository
import com.renrirex.uicomponents.SelriVikAuthorItem
import com.renrirex.uicomponents.ImageSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import javax.inject.Inject

class PresenterStateProvider @Inject constructor(
    viewModelScope: CoroutineScope,
    presenterUiComponentStateHolder: PresenterUiComponentStateHolder,
    presenterRepository: PresenterRepository,
    adsConfiguration: AdsConfiguration,
) : StateProvider<PresenterState> {
    override val screenState: StateFlow<PresenterState> = combine(
        presenterRepository.presenter,
        presenterRepository.presenterLayout,
        presenterUiComponentStateHolder.screenState
    ) { presenterResult, presenterLayoutResult, uiComponentState ->
        when (presenterLayoutResult) {
            is Result.Error -> PresenterState.Error(presenterLayoutResult.error)
            is Result.Loading -> PresenterState.Loading
            is Result.Success -> when (presenterResult) {
                is Result.Error -> PresenterState.Error(presenterResult.error)
                is Result.Loading -> PresenterState.Loading
                is Result.Success -> {
                    // Null extras or null fields become empty strings, so the author item is still
                    // built, with an empty image URL when there is no featured image.
                    val presenterDetails = presenterResult.data
                    val presenterExtras = presenterDetails.extras
                    val presenterItem = SelriVikAuthorItem(
                        ImageSource.Url(presenterExtras?.featuredImage.orEmpty()),
                        presenterDetails.title.orEmpty(),
                        presenterExtras?.featuredText.orEmpty()
                    )
                    PresenterState.Success(
                        presenterItem,
                        uiComponentState,
                        presenterLayoutResult,
                        adsConfiguration = adsConfiguration
                    )
                }
            }
        }
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(Constants.STATE_PROVIDER_STOP_TIMEOUT_MILLIS),
        PresenterState.Loading
    )
}
