/*
 * Derives the feed screen state by combining the repository's layout result with the user name
 * flow. Loading and error results map straight to their states, while a successful result is
 * paired with the name. The combined flow is shared as a StateFlow in the given scope and starts
 * as Loading.
 */
package com.renrirex.myGBN.screens.myfeed.state

import com.renrirex.core.presentation.StateProvider
import com.renrirex.core.utils.Constants
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.domain.repositories.GBNMyFeedRepository
import com.renrirex.domain.usecases.GetUserNameUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

class GBNMyFeedStateProvider @Inject constructor(
    gbnMyFeedRepository: GBNMyFeedRepository,
    getUserName: GetUserNameUseCase,
    viewModelScope: CoroutineScope
) : StateProvider<GBNMyFeedState> {

    /**
     * combine waits until both flows have emitted once, then re-maps whenever either flow emits,
     * pairing it with the other's latest value.
     */
    override val screenState: StateFlow<GBNMyFeedState> =
        combine(gbnMyFeedRepository.myFeedLayoutData, getUserName()) { result, name ->
            when (result) {
                is Result.Loading -> GBNMyFeedState.Loading
                is Result.Error -> GBNMyFeedState.Error
                is Result.Success -> {
                    // Rebuilding the success from its data lets the state hold it as a
                    // Result.Success.
                    GBNMyFeedState.Success(Result.Success(result.data), name)
                }
            }
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(Constants.STATE_PROVIDER_STOP_TIMEOUT_MILLIS),
            initialValue = GBNMyFeedState.Loading
        )
}
