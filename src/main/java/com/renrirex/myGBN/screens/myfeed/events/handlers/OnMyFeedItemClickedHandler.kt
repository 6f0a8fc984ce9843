/*
 * Turns a tapped feed item into navigation. Member-only content must first pass a premium-access
 * check, and the item's kind then chooses the Show, Clip or Article destination.
 */
package com.renrirex.myGBN.screens.myfeed.events.handlers

import com.renrirex.core.navigation.SharedDestinations
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.domain.usecases.IsPremiumUserUseCase
import com.renrirex.domain.usecases.SyncUserAccessDetailsUseCase
import com.renrirex.myGBN.screens.myfeed.events.OnMyFeedItemClicked
import com.renrirex.navigation.Navigator
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OnMyFeedItemClickedHandler
    @Inject
    constructor(
        private val isPremiumUser: IsPremiumUserUseCase,
        private val viewModelScope: CoroutineScope,
        private val navigator: Navigator,
        private val syncUserAccessDetails: SyncUserAccessDetailsUseCase,
    ) : EventHandler {
        override fun handle(event: Event) {
            if (event !is OnMyFeedItemClicked) return
            val tappedItem = event.item
            // A missing contentType counts as member-only, so items without one require premium
            // access.
            val isMemberOnly = tappedItem.contentType?.isMemberOnly ?: true
            viewModelScope.launch {
                // The first check skips the sync for users who are already premium, and the second
                // check reads the refreshed access details. Example: a non-premium user taps an
                // item whose contentType is null, is still not premium after the sync, goes to
                // SubscriptionDestination, and no content destination is set.
                if (isMemberOnly && !isPremiumUser()) {
                    syncUserAccessDetails()
                    if (!isPremiumUser()) {
                        navigator.setDestination(SharedDestinations.SubscriptionDestination)
                        return@launch
                    }
                }
                when {
                    // isShow is tested before isClip, so an item flagged as both opens as a Show.
                    tappedItem.isShow -> {
                        // Show requires primarySectionId converted with toLong(); if it is null,
                        // the coroutine ends without navigating. Clip and Article pass the id
                        // through unchanged.
                        navigator.setDestination(
                            SharedDestinations.Show(
                                tappedItem.primarySectionId?.toLong() ?: return@launch,
                                tappedItem.itemId,
                            ),
                        )
                    }
                    tappedItem.isClip -> {
                        navigator.setDestination(
                            SharedDestinations.Clip(
                                tappedItem.itemId,
                                tappedItem.primarySectionId,
                            ),
                        )
                    }
                    else -> {
                        // Any item that is neither a show nor a clip opens as an Article.
                        navigator.setDestination(
                            SharedDestinations.Article(
                                tappedItem.itemId,
                                tappedItem.primarySectionId,
                            ),
                        )
                    }
                }
            }
        }
    }
