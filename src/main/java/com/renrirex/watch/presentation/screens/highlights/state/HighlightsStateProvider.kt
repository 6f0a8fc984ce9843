/*
 * Merges UI component state and repository layout data into one screen state flow for the
 * highlights screen. Each time either source emits, combine builds a new Loaded state with the
 * same injected ads configuration attached. Because combine waits until both sources have emitted
 * once, observers see Loading until then.
 */
package com.renrirex.watch.presentation.screens.highlights.state

import com.renrirex.ads.AdsConfiguration
import com.renrirex.core.presentation.StateProvider
import com.renrirex.core.utils.Constants
import com.renrirex.domain.repositories.HighlightsRepository
import com.renrirex.watch.presentation.screens.highlights.state.ui.HighlightsUiComponentsStateHolder
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

/**
 * stateIn shares the combined flow in the given scope only while it is collected, with Loading as
 * the initial value. It stops after the configured timeout once the last subscriber leaves.
 */
class HighlightsStateProvider @Inject constructor(
    uiComponentsStateHolder: HighlightsUiComponentsStateHolder,
    viewModelScope: CoroutineScope,
    highlightsRepository: HighlightsRepository,
    adsConfiguration: AdsConfiguration
): StateProvider<HighlightsState> {

    /**
     * Returns the current state of the screen as a `StateFlow` that emits `HighlightsState` objects.
     */
    override val screenState: StateFlow<HighlightsState> = combine(
        uiComponentsStateHolder.screenState,
        highlightsRepository.highlightsLayoutData,
    ) { state, data ->
        HighlightsState.Loaded(
            uiState = state,
            highlightsLayoutData = data,
            adsConfiguration = adsConfiguration
        )
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(Constants.STATE_PROVIDER_STOP_TIMEOUT_MILLIS),
        HighlightsState.Loading
    )
}
