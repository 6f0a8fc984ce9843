/*
 * Builds the screen StateFlow from repository layout data and the user-name flow: Loading at
 * first, Loaded once both flows have emitted.
 */
package com.renrirex.myGBN.screens.gbn.state

import com.renrirex.core.presentation.StateProvider
import com.renrirex.core.utils.Constants
import com.renrirex.domain.repositories.GBNPlusRepository
import com.renrirex.domain.usecases.GetUserNameUseCase

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

class GBNStateProvider @Inject constructor(
    viewModelScope: CoroutineScope,
    gbnPlusRepository: GBNPlusRepository,
    getUserName: GetUserNameUseCase,
) : StateProvider<GBNState> {
    /**
     * The user name is unused, yet combine waits for its first value; upstream collection stops
     * once no subscriber remains for the timeout, and an equal Loaded is not re-emitted.
     */
    override val screenState: StateFlow<GBNState> = combine(
        gbnPlusRepository.gbnPlusLayoutData,
        getUserName(),
    ) { gbnPlusLayoutData, _ ->
        GBNState.Loaded(
            gbnPlusLayoutData = gbnPlusLayoutData,
        )
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(Constants.STATE_PROVIDER_STOP_TIMEOUT_MILLIS), GBNState.Loading)
}
