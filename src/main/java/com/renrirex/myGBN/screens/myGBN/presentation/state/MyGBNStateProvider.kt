/*
 * Builds the My GBN tab's state by combining three flows: the user name, the active membership
 * name from AuthDataStore, and the UI components holder's state. An emission from any of them
 * produces a new Success. Premium status comes from calling IsPremiumUserUseCase inside the
 * combine, so it is read again only when one of those flows emits. The flow only ever holds
 * Loading or Success.
 */
package com.renrirex.myGBN.screens.myGBN.presentation.state

import com.renrirex.core.presentation.StateProvider
import com.renrirex.core.utils.Constants
import com.renrirex.domain.datastore.AuthDataStore
import com.renrirex.domain.models.MyGBN
import com.renrirex.domain.models.SelriVikCategory
import com.renrirex.domain.usecases.GetUserNameUseCase
import com.renrirex.domain.usecases.IsPremiumUserUseCase
import com.renrirex.myGBN.screens.myGBN.presentation.navigation.MyGBNDestination
import com.renrirex.myGBN.screens.myGBN.presentation.state.ui.MyGBNUiComponentsStateHolder
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

class MyGBNStateProvider @Inject constructor(
    isPremiumUserUseCase: IsPremiumUserUseCase,
    getUserNameUseCase: GetUserNameUseCase,
    authDataStore: AuthDataStore,
    myGBNUiComponentsStateHolder: MyGBNUiComponentsStateHolder,
    viewModelScope: CoroutineScope,
) : StateProvider<MyGBNState> {
    /**
     * combine waits until each of the three flows has emitted once. Collectors see Loading until
     * then. stateIn shares the result in the view model scope and keeps it running for the stop
     * timeout after the last collector leaves.
     */
    override val screenState: StateFlow<MyGBNState> = combine(
        getUserNameUseCase(),
        authDataStore.gbnActiveMembershipName,
        myGBNUiComponentsStateHolder.screenState,
    ) { userName, activeMembershipName, uiComponentsState ->
        val isPremiumUser = isPremiumUserUseCase()
        MyGBNState.Success(
            uiComponentsState = uiComponentsState,
            startDestination = if (isPremiumUser) {
                // Example: a premium user with MyGBN.Puzzles selected opens on
                // PuzzlesDestination.route. A non-premium user always opens on the membership
                // route, whatever category is selected.
                uiComponentsState.categoriesData.selectedCategory.destination().route
            } else {
                MyGBNDestination.MembershipDestination.route
            },
            isPremiumUser = isPremiumUser,
            userName = userName,
            activeMembershipName = activeMembershipName,
        )
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(Constants.STATE_PROVIDER_STOP_TIMEOUT_MILLIS), MyGBNState.Loading)

    /**
     * Matches by equality with the MyGBN objects. Any other category goes to
     * MembershipDestination, including MyGBN.Membership, since it is not listed.
     */
    private fun SelriVikCategory.destination(): MyGBNDestination = when (this) {
        MyGBN.MyFeed -> MyGBNDestination.MyFeedDestination
        MyGBN.Puzzles -> MyGBNDestination.PuzzlesDestination
        MyGBN.Saved -> MyGBNDestination.SavedDestination
        else -> MyGBNDestination.MembershipDestination
    }
}
