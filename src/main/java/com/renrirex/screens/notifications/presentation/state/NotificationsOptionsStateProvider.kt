/*
 * Exposes the notifications screen state as a StateFlow by merging the UI holder's state with the
 * active membership name from AuthDataStore. Each emission copies the holder's state and replaces
 * only activeMembershipName.
 */
package com.renrirex.screens.notifications.presentation.state

import com.renrirex.core.presentation.StateProvider
import com.renrirex.core.utils.Constants
import com.renrirex.domain.datastore.AuthDataStore
import com.renrirex.screens.notifications.presentation.state.ui.NotificationsOptionsUiComponentsStateHolder
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

class NotificationsOptionsStateProvider @Inject constructor(
    notificationsOptionsUiComponentsStateHolder: NotificationsOptionsUiComponentsStateHolder,
    authDataStore: AuthDataStore,
    viewModelScope: CoroutineScope
): StateProvider<NotificationsOptionsState> {
    /**
     * combine emits only after both sources have emitted, so until then subscribers see the
     * initial value: an empty topic list with grantedPermissions true. Upstream collection stops
     * once no subscriber has remained for the configured timeout.
     */
    override val screenState: StateFlow<NotificationsOptionsState> = combine(
        notificationsOptionsUiComponentsStateHolder.screenState,
        authDataStore.gbnActiveMembershipName
    ) { screenState, activeMembershipName ->
        screenState.copy(activeMembershipName = activeMembershipName)
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(Constants.STATE_PROVIDER_STOP_TIMEOUT_MILLIS),
        NotificationsOptionsState(notificationsOptions = listOf())
    )
}
