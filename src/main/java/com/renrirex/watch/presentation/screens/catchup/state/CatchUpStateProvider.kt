/*
 * Merges the UI component state with the repository's layout data into one Loaded state, held as a
 * StateFlow in the given scope. The injected ads configuration is passed unchanged into every
 * Loaded value.
 */
package com.renrirex.watch.presentation.screens.catchup.state

import com.renrirex.ads.AdsConfiguration
import com.renrirex.core.presentation.StateProvider
import com.renrirex.core.utils.Constants
import com.renrirex.domain.repositories.CatchUpRepository
import com.renrirex.watch.presentation.screens.catchup.state.ui.CatchUpUiComponentsStateHolder
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

class CatchUpStateProvider @Inject constructor(
    uiComponentsStateHolder: CatchUpUiComponentsStateHolder,
    viewModelScope: CoroutineScope,
    catchUpRepository: CatchUpRepository,
    adsConfiguration: AdsConfiguration
) : StateProvider<CatchUpState> {

    /**
     * combine emits only after both sources have emitted, so Loading stays until the repository's
     * first layout value. After that, any change in either source yields a new Loaded. Upstream
     * collection stops once the timeout passes after the last subscriber leaves.
     */
    override val screenState: StateFlow<CatchUpState> =  combine(
        uiComponentsStateHolder.screenState,
        catchUpRepository.catchUpLayoutData
    ) { uiComponentsState, layoutData ->
        CatchUpState.Loaded(
            uiState = uiComponentsState,
            catchUpLayoutData = layoutData,
            adsConfiguration = adsConfiguration
        )
    }.stateIn(
        viewModelScope, SharingStarted.WhileSubscribed(Constants.STATE_PROVIDER_STOP_TIMEOUT_MILLIS),
        CatchUpState.Loading
    )
}
