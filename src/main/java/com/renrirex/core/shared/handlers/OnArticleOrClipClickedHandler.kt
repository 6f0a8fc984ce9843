/*
 * Routes a click on a feed item to either a clip screen or an article screen, inside the injected
 * coroutine scope. When a non-premium user opens a member-only item, the handler syncs access
 * details and checks premium status again. If that check still fails, the user goes to the
 * subscription screen and the item is not opened. Debug logs under one tag trace each branch.
 */
package com.renrirex.core.shared.handlers

import android.util.Log
import com.renrirex.core.navigation.SharedDestinations
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.core.shared.events.OnArticleOrClipClicked
import com.renrirex.domain.usecases.IsPremiumUserUseCase
import com.renrirex.domain.usecases.SyncUserAccessDetailsUseCase
import com.renrirex.navigation.Navigator
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OnArticleOrClipClickedHandler @Inject constructor(
    private val isPremiumUser: IsPremiumUserUseCase,
    private val viewModelScope: CoroutineScope,
    private val navigator: Navigator,
    private val syncUserAccessDetails: SyncUserAccessDetailsUseCase
) : EventHandler {
    override fun handle(event: Event) {
        if (event !is OnArticleOrClipClicked) return
        val item = event.item
        viewModelScope.launch {
            Log.d(
                "MyGBNMembershipClick",
                "handler start -> itemId=${item.itemId} memberOnly=${item.memberOnly} isClip=${item.isClip} primarySectionId=${item.primarySectionId}"
            )

            // Premium status is checked before the sync, so the sync runs only for member-only
            // items and users who are not already premium.
            if (item.memberOnly && !isPremiumUser()) {
                Log.d("MyGBNMembershipClick", "non-premium + memberOnly -> syncing access details")
                syncUserAccessDetails()
                val userIsPremium = isPremiumUser()
                if (!userIsPremium) {
                    Log.d("MyGBNMembershipClick", "still non-premium -> navigate SubscriptionDestination")
                    navigator.setDestination(SharedDestinations.SubscriptionDestination)
                    // Returning here skips both navigation branches below, so a non-premium user
                    // never reaches the clip or the article.
                    return@launch
                } else {
                    Log.d("MyGBNMembershipClick", "user became premium after sync")
                }
            }

            // Both destinations take the same id and primary section. For example, an item with
            // isClip true and itemId 42 opens Clip(42, its section), and with isClip false it
            // opens Article(42, its section).
            if (item.isClip) {
                Log.d("MyGBNMembershipClick", "navigate Clip(${item.itemId}, ${item.primarySectionId})")
                navigator.setDestination(
                    SharedDestinations.Clip(
                        item.itemId,
                        item.primarySectionId
                    )
                )
            } else {
                Log.d("MyGBNMembershipClick", "navigate Article(${item.itemId}, ${item.primarySectionId})")
                navigator.setDestination(
                    SharedDestinations.Article(
                        item.itemId,
                        item.primarySectionId
                    )
                )
            }
        }
    }
}
