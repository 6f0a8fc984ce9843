/*
 * Routes a carousel item click to a destination chosen by the item's layout component type, after
 * gating member-only items behind a premium check. Both run in a coroutine on the injected scope.
 * Premium status is read, access details are synced once if the user is not premium, and the
 * status is read again. A user who is still not premium is sent to the subscription destination
 * and nothing else happens. Otherwise clip teasers open a clip, show teasers open a show, and
 * every other type does nothing.
 */
package com.renrirex.core.shared.handlers

import com.renrirex.core.navigation.SharedDestinations
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.core.shared.events.OnCarouselItemClicked
import com.renrirex.domain.models.LayoutComponentType
import com.renrirex.domain.usecases.IsPremiumUserUseCase
import com.renrirex.domain.usecases.SyncUserAccessDetailsUseCase
import com.renrirex.navigation.Navigator
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OnCarouselItemClickedHandler @Inject constructor(
    private val viewModelScope: CoroutineScope,
    private val navigator: Navigator,
    private val isPremiumUser: IsPremiumUserUseCase,
    private val syncUserAccessDetails: SyncUserAccessDetailsUseCase,
) : EventHandler {
    override fun handle(event: Event) {
        when (event) {
            is OnCarouselItemClicked -> {
                val item = event.item
                val layoutComponentType = item.layoutComponentType
                viewModelScope.launch {
                    // Because && short-circuits, isPremiumUser is not called for an item with
                    // memberOnly false, which goes straight to the type-based navigation.
                    if (item.memberOnly && isPremiumUser().not()) {
                        // Refresh access details before deciding whether to show the paywall
                        syncUserAccessDetails()
                        // This second read sees any status change made by the sync, so a user
                        // whose access was just granted passes and continues to the item.
                        if (isPremiumUser().not()) {
                            navigator.setDestination(SharedDestinations.SubscriptionDestination)
                            // return@launch ends only this coroutine, skipping the when below so
                            // the paywall is the sole destination set.
                            return@launch
                        }
                    }
                    when (layoutComponentType) {
                        is LayoutComponentType.Carrousel.ClipsTeasers -> {
                            // primarySectionId is passed through even when null. The show branch
                            // needs it, but clips do not.
                            navigator.setDestination(
                                SharedDestinations.Clip(
                                    clipId = item.itemId,
                                    primarySectionId = item.primarySectionId,
                                ),
                            )
                        }

                        // Shorts have no navigation target
                        is LayoutComponentType.Carrousel.ShortsTeasers -> Unit

                        is LayoutComponentType.Carrousel.ShowTeasers,
                        is LayoutComponentType.Carrousel.ShowsTeasers,
                        -> {
                            // A show item opens its show (its primary section) at that episode; one without a primary
                            // section id is ignored rather than opened.
                            item.primarySectionId?.let { primarySectionId ->
                                navigator.setDestination(
                                    SharedDestinations.Show(
                                        showId = primarySectionId,
                                        episodeId = item.itemId,
                                    ),
                                )
                            }
                        }

                        else -> Unit
                    }
                }
            }
        }
    }
}
