package com.renrirex.menu.presentation.state

import com.renrirex.core.presentation.StateProvider
import com.renrirex.core.utils.Constants
import com.renrirex.core.utils.capitalizeFirst
import com.renrirex.domain.datastore.AuthDataStore
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.domain.repositories.LayoutContractsRepository
import com.renrirex.domain.usecases.GetUserNameUseCase
import com.renrirex.domain.utils.combine
import com.renrirex.menu.presentation.state.ui.MenuUiComponentsStateHolder
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class MenuStateProvider @Inject constructor(
    getUserName: GetUserNameUseCase,
    menuUiComponentsStateHolder: MenuUiComponentsStateHolder,
    viewModelScope: CoroutineScope,
    layoutContractsRepository: LayoutContractsRepository,
    authDataStore: AuthDataStore,
) : StateProvider<MenuState> {

    /**
     * Any of the six sources emitting rebuilds the whole state. The menu layout result alone
     * decides between Error, Loading and Success.
     */
    override val screenState: StateFlow<MenuState> = combine(
        menuUiComponentsStateHolder.screenState,
        getUserName(),
        layoutContractsRepository.menuLayoutData,
        authDataStore.gbnAccessToken,
        authDataStore.gbnLoyaltyPoints,
        authDataStore.gbnGamificationConsent,
    ) { uiComponentsState, user, menuData, accessToken, loyaltyPoints, gamificationConsent ->

        when (menuData) {
            is Result.Error -> MenuState.Error(errorMessage = menuData.error.message.capitalizeFirst())
            is Result.Loading -> MenuState.Loading
            is Result.Success -> MenuState.Success(
                uiComponentsState = uiComponentsState,
                user = user,
                items = setRowDataList(uiComponentsState.selectedRowData, mapMenuListToRowDataList(menuData.data)),
                gbnAccessToken = accessToken,
                loyaltyPoints = loyaltyPoints,
                gamificationConsent = gamificationConsent,
            )
        }

    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(Constants.STATE_PROVIDER_STOP_TIMEOUT_MILLIS),
        initialValue = MenuState.Loading,
    )
}
