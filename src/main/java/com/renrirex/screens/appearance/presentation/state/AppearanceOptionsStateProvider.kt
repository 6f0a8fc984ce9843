/*
 * Builds the screen's state flow by merging the UI state holder's state with the active membership
 * name from the auth data store. The combined flow is shared in the view model scope. The screen
 * therefore sees the holder's current option with the membership name filled in.
 */
package com.renrirex.screens.appearance.presentation.state

import com.renrirex.core.presentation.StateProvider
import com.renrirex.core.utils.Constants
import com.renrirex.domain.datastore.AuthDataStore
import com.renrirex.screens.appearance.presentation.state.ui.AppearanceOptionsUiComponentsStateHolder
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

class AppearanceOptionsStateProvider @Inject constructor(
    appearanceOptionsUiComponentsStateHolder: AppearanceOptionsUiComponentsStateHolder,
    authDataStore: AuthDataStore,
    viewModelScope: CoroutineScope
) : StateProvider<AppearanceOptionsState> {

    /**
     * Emits the fallback state (AUTOMATIC, with no options) until both sources have emitted.
     * Upstream collection stops after the timeout once no subscriber remains.
     */
    override val screenState: StateFlow<AppearanceOptionsState> = appearanceOptionsUiComponentsStateHolder.screenState
        .combine(authDataStore.gbnActiveMembershipName) { state, membershipName ->
            state.copy(activeMembershipName = membershipName)
        }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(Constants.STATE_PROVIDER_STOP_TIMEOUT_MILLIS),
            AppearanceOptionsState(AppearanceOption.AUTOMATIC, emptyList(), null)
        )
}
