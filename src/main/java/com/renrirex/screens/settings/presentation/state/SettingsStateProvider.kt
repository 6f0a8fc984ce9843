package com.renrirex.screens.settings.presentation.state

import com.renrirex.core.presentation.StateProvider
import com.renrirex.core.utils.Constants
import com.renrirex.domain.datastore.AuthDataStore
import com.renrirex.domain.models.UserName
import com.renrirex.domain.usecases.GetUserNameUseCase
import com.renrirex.screens.settings.presentation.state.ui.SettingsUiComponentsStateHolder
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

class SettingsStateProvider @Inject constructor(
    getUserName: GetUserNameUseCase,
    authDataStore: AuthDataStore,
    settingsUiComponentsStateHolder: SettingsUiComponentsStateHolder,
    viewModelScope: CoroutineScope,
) : StateProvider<SettingsState> {
    /**
     * Emits only after all three sources have emitted once; until then, and before anyone
     * collects, subscribers see Loading. WhileSubscribed(5_000) keeps the sources running five
     * seconds after the last collector leaves, so a quick return does not restart them.
     */
    override val screenState: StateFlow<SettingsState> = combine(
        settingsUiComponentsStateHolder.screenState,
        getUserName.invoke(),
        authDataStore.gbnActiveMembershipName,
    ) { uiComponentsState: SettingsState.UiComponentsState,
        userName: UserName?,
        gbnActiveMembershipName: String?,
        ->

        SettingsState.Success(
            uiComponentsState = uiComponentsState,
            userName = userName,
            gbnActiveMembershipName = gbnActiveMembershipName,
            categoryItems = categoryItems,
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(Constants.STATE_PROVIDER_STOP_TIMEOUT_MILLIS),
        initialValue = SettingsState.Loading,
    )
}
