/*
 * Opens the clicked clip, gated the same way as member-only carousel items. For a member-only
 * clip, a non-premium user triggers one access sync and a recheck. A user still not premium after
 * that is sent to the subscription destination instead.
 */
package com.renrirex.core.shared.handlers

import com.renrirex.core.navigation.SharedDestinations
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.core.shared.events.OnClipClicked
import com.renrirex.domain.usecases.IsPremiumUserUseCase
import com.renrirex.domain.usecases.SyncUserAccessDetailsUseCase
import com.renrirex.navigation.Navigator
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OnClipClickedHandler @Inject constructor(
    private val viewModelScope: CoroutineScope,
    private val navigator: Navigator,
    private val isPremiumUser: IsPremiumUserUseCase,
    private val syncUserAccessDetails: SyncUserAccessDetailsUseCase,
) : EventHandler {
    override fun handle(event: Event) {
        when (event) {
            is OnClipClicked -> {
                viewModelScope.launch {
                    // A clip that is not member-only skips both the premium check and the sync.
                    if (event.memberOnly && isPremiumUser().not()) {
                        // Refresh access details before deciding whether to show the paywall
                        syncUserAccessDetails()
                        if (isPremiumUser().not()) {
                            navigator.setDestination(SharedDestinations.SubscriptionDestination)
                            return@launch
                        }
                    }
                    // This is reached when the clip is free, the user was premium at the first
                    // check, or the user became premium after the sync. The event's ids pass
                    // through unchanged.
                    navigator.setDestination(
                        SharedDestinations.Clip(
                            clipId = event.clipId,
                            primarySectionId = event.primarySectionId,
                        ),
                    )
                }
            }
        }
    }
}
