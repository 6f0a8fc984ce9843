/*
 * Makes sure members-only articles are shown only to premium users. A user who is not premium has
 * their access details synced first. If they are still not premium after that, the app navigates
 * back and then to the subscription screen.
 */
package com.renrirex.article.presentation.screens.article.presentation.events.handlers

import com.renrirex.article.presentation.screens.article.presentation.events.OnMembersOnlyArticleOpen
import com.renrirex.core.navigation.SharedDestinations
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.domain.usecases.IsPremiumUserUseCase
import com.renrirex.domain.usecases.SyncUserAccessDetailsUseCase
import com.renrirex.navigation.Navigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import javax.inject.Inject

class OnMembersOnlyArticleOpenHandler @Inject constructor(
    private val viewModelScope: CoroutineScope,
    private val isPremiumUser: IsPremiumUserUseCase,
    private val syncUserAccessDetails: SyncUserAccessDetailsUseCase,
    private val navigator: Navigator
) : EventHandler {
    override fun handle(event: Event) {
        // Premium users return at once, so no sync or navigation happens for them.
        if (event !is OnMembersOnlyArticleOpen || isPremiumUser()) return
        viewModelScope.launch {
            syncUserAccessDetails()
            // Checked again after the sync, so a user whose access was just upgraded stays on the
            // article.
            if (isPremiumUser()) return@launch
            // Both destinations are set in order within one coroutine: back first, then
            // subscription.
            navigator.setDestination(SharedDestinations.BackDestination)
            navigator.setDestination(SharedDestinations.SubscriptionDestination)
        }

    }
}
