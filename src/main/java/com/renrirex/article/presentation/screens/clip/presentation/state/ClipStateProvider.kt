/*
 * Merges the repository's clip layout flow with the UI components flow into one ClipState stream.
 * Each combined emission maps the repository Result: errors and loading pass straight through,
 * while success also reads the current text size and auto-play settings before building
 * ClipState.Success. The stream is shared as a StateFlow in the view model scope and starts as
 * Loading.
 */
package com.renrirex.article.presentation.screens.clip.presentation.state

import com.renrirex.ads.AdsConfiguration
import com.renrirex.article.presentation.screens.clip.presentation.state.ui.ClipUiComponentsStateHolder
import com.renrirex.core.presentation.StateProvider
import com.renrirex.core.utils.Constants
import com.renrirex.domain.datastore.SettingsDataStore
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.domain.repositories.ClipDetailsRepository
import com.renrirex.screens.autoPlayMedia.presentation.state.AutoPlayMediaOption
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.stateIn

class ClipStateProvider @Inject constructor(
  clipRepository: ClipDetailsRepository,
  clipUiComponentsStateHolder: ClipUiComponentsStateHolder,
  viewModelScope: CoroutineScope,
  adsConfiguration: AdsConfiguration,
  settingsDataStore: SettingsDataStore
) : StateProvider<ClipState> {

  /**
   * Recomputes whenever either source emits, pairing it with the latest value of the other; until
   * both have emitted once, subscribers see only the Loading initial value.
   */
  override val screenState: StateFlow<ClipState> = combine(
    clipRepository.clipDetailsLayout,
    clipUiComponentsStateHolder.screenState
  ) { newsListResult, topSappsUiComponentsState ->
    when (newsListResult) {
      is Result.Error -> ClipState.Error(newsListResult.error)
      is Result.Loading -> ClipState.Loading
      is Result.Success -> {
        // firstOrNull reads only the current setting, so a later settings change does not trigger
        // a new emission by itself; an empty flow falls back to 1.0.
        val textSizeFactor = settingsDataStore.textSizeFactor.firstOrNull() ?: 1.0
        val autoPlayMediaCondition = settingsDataStore.autoPlayMediaCondition.firstOrNull() ?: AutoPlayMediaOption.DEFAULT.ordinal

        ClipState.Success(
          uiComponentsState = topSappsUiComponentsState,
          clipDetailsLayout = Result.Success(newsListResult.data),
          adsConfiguration = adsConfiguration,
          textSizeFactor = textSizeFactor,
          autoPlayMediaCondition = autoPlayMediaCondition
        )
      }
    }
  }.stateIn(
    scope = viewModelScope,
    started = SharingStarted.WhileSubscribed(Constants.STATE_PROVIDER_STOP_TIMEOUT_MILLIS),
    initialValue = ClipState.Loading
  )
}
