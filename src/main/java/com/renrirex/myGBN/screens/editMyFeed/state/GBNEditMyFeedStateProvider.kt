/*
 * Merges five flows into one screen state held as a StateFlow in the given scope. The five are the
 * repository's favourite and active-category feeds, the user name, the active membership name and
 * the UI component state. Favourite feeds are checked first, and the active-category result only
 * matters once they succeed.
 */
package com.renrirex.myGBN.screens.editMyFeed.state

import com.renrirex.core.presentation.StateProvider
import com.renrirex.core.utils.Constants
import com.renrirex.domain.datastore.AuthDataStore
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.domain.repositories.GBNEditMyFeedRepository
import com.renrirex.domain.usecases.GetUserNameUseCase
import com.renrirex.myGBN.screens.editMyFeed.state.ui.GBNEditMyFeedUiComponentsStateHolder
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

/**
 * Every constructor parameter except the holder is read only while screenState is built, so only
 * the holder is kept as a property.
 */
class GBNEditMyFeedStateProvider @Inject constructor(
    gbnEditMyFeedRepository: GBNEditMyFeedRepository,
    getUserName: GetUserNameUseCase,
    authDataStore: AuthDataStore,
    viewModelScope: CoroutineScope,
    private val editMyFeedUiComponentStateHolder: GBNEditMyFeedUiComponentsStateHolder,
) : StateProvider<GBNEditMyFeedState> {

    /**
     * combine waits until all five sources have emitted once, so Loading is shown as the initial
     * value until then. For example, favourites Success with active Loading gives Loading, and
     * favourites Error gives Error whatever the active result is. On success the data is rewrapped
     * in new Result.Success values, and the name fields pass through as they are, nulls included.
     * Upstream stops after the timeout once the last collector leaves.
     */
    override val screenState: StateFlow<GBNEditMyFeedState> = combine(
        gbnEditMyFeedRepository.favouriteFeeds,
        gbnEditMyFeedRepository.activeCategoryFeeds,
        getUserName(),
        authDataStore.gbnActiveMembershipName,
        editMyFeedUiComponentStateHolder.screenState,
    ) { favouriteFeeds, activeCategoryFeeds, userName, activeMembershipName, componentStates ->
        when (favouriteFeeds) {
            is Result.Loading -> GBNEditMyFeedState.Loading
            is Result.Error -> GBNEditMyFeedState.Error
            is Result.Success -> when (activeCategoryFeeds) {
                is Result.Success -> GBNEditMyFeedState.Success(
                    favouriteFeeds = Result.Success(favouriteFeeds.data),
                    activeCategoryFeeds = Result.Success(activeCategoryFeeds.data),
                    uiComponentState = componentStates,
                    userName = userName,
                    activeMembershipName = activeMembershipName,
                )

                is Result.Loading -> GBNEditMyFeedState.Loading
                is Result.Error -> GBNEditMyFeedState.Error
            }
        }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(Constants.STATE_PROVIDER_STOP_TIMEOUT_MILLIS),
        initialValue = GBNEditMyFeedState.Loading,
    )
}
