/*
 * A tapped content item is routed to a show, clip or article destination after an access check.
 * Member-only items, or items with no content type, need a premium user. A user who fails the
 * check gets one access sync and a second check before being sent to the subscription screen
 * instead. All of this runs in the view-model scope, so handle returns before navigation happens.
 */
package com.renrirex.menu.presentation.events.handlers

import com.renrirex.core.navigation.SharedDestinations
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.domain.usecases.IsPremiumUserUseCase
import com.renrirex.domain.usecases.SyncUserAccessDetailsUseCase
import com.renrirex.menu.presentation.events.OnContentItemClicked
import com.renrirex.navigation.Navigator
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OnContentItemClickedHandler @Inject constructor(
    private val isPremiumUser: IsPremiumUserUseCase,
    private val viewModelScope: CoroutineScope,
    private val navigator: Navigator,
    private val syncUserAccessDetails: SyncUserAccessDetailsUseCase,
): EventHandler {
    override fun handle(event: Event) {
        if (event !is OnContentItemClicked) return
        
        val itemClicked = event.item
        val contentType = itemClicked.contentType
        // A null content type counts as member-only, so items of unknown type are gated too.
        val isMemberContent = contentType?.isMemberOnly ?: true

        viewModelScope.launch {
            // The first check that fails triggers one sync; only a failed second check leads to
            // the subscription screen, so access granted since the last sync is picked up first.
            if (isMemberContent && !isPremiumUser()) {
                syncUserAccessDetails.invoke()
                if (!isPremiumUser()) {
                    navigator.setDestination(destination = SharedDestinations.SubscriptionDestination)
                    return@launch
                }
            }

            when {
                itemClicked.isShow -> {
                    // Shows without a primary section are not opened
                    itemClicked.primarySectionId?.let { sectionId ->
                        navigator.setDestination(
                            destination = SharedDestinations.Show(
                                showId = sectionId,
                                episodeId = itemClicked.itemId,
                            ),
                        )
                    }
                }

                itemClicked.isClip -> {
                    navigator.setDestination(
                        destination = SharedDestinations.Clip(
                            clipId = itemClicked.itemId,
                            primarySectionId = itemClicked.primarySectionId,
                        ),
                    )
                }

                else -> {
                    // Anything that is neither a show nor a clip opens as an article, even when
                    // primarySectionId is null.
                    navigator.setDestination(
                        destination = SharedDestinations.Article(
                            articleId = itemClicked.itemId,
                            primarySectionId = itemClicked.primarySectionId,
                        ),
                    )
                }
            }
        }
    }
}
