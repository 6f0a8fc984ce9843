/*
 * Builds the screen's state flow by merging the shared UI state holder with the active membership
 * name from auth storage. Every emission copies the holder's state and sets the name.
 */
package com.renrirex.screens.autoPlayMedia.presentation.state

import com.renrirex.core.presentation.StateProvider
import com.renrirex.core.utils.Constants
import com.renrirex.domain.datastore.AuthDataStore
import com.renrirex.screens.autoPlayMedia.presentation.state.ui.AutoPlayMediaOptionsUiComponentsStateHolder
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

class AutoPlayMediaOptionsStateProvider @Inject constructor(
    autoPlayMediaOptionsUiComponentsStateHolder: AutoPlayMediaOptionsUiComponentsStateHolder,
    authDataStore: AuthDataStore,
    viewModelScope: CoroutineScope
) : StateProvider<AutoPlayMediaOptionsState> {

    override val screenState: StateFlow<AutoPlayMediaOptionsState> =
        combine(autoPlayMediaOptionsUiComponentsStateHolder.screenState, authDataStore.gbnActiveMembershipName) { state, activeMembershipName ->
            state.copy(activeMembershipName = activeMembershipName)
        }.stateIn(
            viewModelScope, SharingStarted.WhileSubscribed(Constants.STATE_PROVIDER_STOP_TIMEOUT_MILLIS), AutoPlayMediaOptionsState(
            AutoPlayMediaOption.NEVER, emptyList(), null
        )
        )

}
