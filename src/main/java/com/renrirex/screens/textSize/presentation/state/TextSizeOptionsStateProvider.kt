/*
 * Exposes the screen state as a StateFlow that merges the UI holder's state with the active
 * membership name from the auth store. combine emits only after both sources have emitted, and
 * each emission replaces activeMembershipName in a copy of the holder's state.
 */
package com.renrirex.screens.textSize.presentation.state

import com.renrirex.core.presentation.StateProvider
import com.renrirex.core.utils.Constants
import com.renrirex.domain.datastore.AuthDataStore
import com.renrirex.screens.textSize.presentation.state.ui.TextSizeOptionsUiComponentsStateHolder
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

class TextSizeOptionsStateProvider @Inject constructor(
    textSizeOptionsUiComponentsStateHolder: TextSizeOptionsUiComponentsStateHolder,
    authDataStore: AuthDataStore,
    viewModelScope: CoroutineScope,
) : StateProvider<TextSizeOptionsState> {
    /**
     * Sharing starts with the first subscriber and stops after the configured timeout once none
     * remain; until the first combined value arrives, readers see MEDIUM with no items.
     */
    override val screenState: StateFlow<TextSizeOptionsState> =
        textSizeOptionsUiComponentsStateHolder.screenState.combine(authDataStore.gbnActiveMembershipName) { state, membershipName ->
            state.copy(activeMembershipName = membershipName)
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(Constants.STATE_PROVIDER_STOP_TIMEOUT_MILLIS),
            initialValue =
                TextSizeOptionsState(
                    TextSizeOption.MEDIUM,
                    emptyList(),
                ),
        )
}
