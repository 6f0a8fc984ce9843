/*
 * Responds to the finish click by first syncing the user's access details and then checking
 * premium status. A premium user goes to the membership destination and everyone else goes to the
 * error destination.
 */
package com.renrirex.myGBN.screens.myGBN.presentation.events.handlers

import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.domain.usecases.IsPremiumUserUseCase
import com.renrirex.domain.usecases.SyncUserAccessDetailsUseCase
import com.renrirex.myGBN.screens.myGBN.presentation.events.OnFinishButtonClicked
import com.renrirex.myGBN.screens.myGBN.presentation.navigation.MyGBNDestination
import com.renrirex.navigation.Navigator
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OnFinishButtonClickedHandler @Inject constructor(
    private val syncUserAccessDetails: SyncUserAccessDetailsUseCase,
    private val isPremiumUser: IsPremiumUserUseCase,
    private val viewModelScope: CoroutineScope,
    private val navigator: Navigator,

) : EventHandler {
    override fun handle(event: Event) {
        if (event is OnFinishButtonClicked) {
            viewModelScope.launch {
                // This sync is awaited before the premium check, so the check can see the
                // refreshed access details. If the sync throws, the coroutine stops and no
                // navigation happens.
                syncUserAccessDetails()
                if (isPremiumUser()) {
                    navigator.setDestination(MyGBNDestination.MembershipDestination)
                } else {
                    navigator.setDestination(MyGBNDestination.ErrorDestination)
                }
            }
        }
    }
}
