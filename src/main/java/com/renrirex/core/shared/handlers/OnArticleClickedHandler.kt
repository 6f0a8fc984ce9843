/*
 * Turns an article click into navigation inside the injected coroutine scope. Member-only articles
 * are gated by a premium check, and users who still lack access after a sync go to the
 * subscription screen instead of the article.
 */
package com.renrirex.core.shared.handlers

import com.renrirex.core.navigation.SharedDestinations
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.core.shared.events.OnArticleClicked
import com.renrirex.domain.usecases.IsPremiumUserUseCase
import com.renrirex.domain.usecases.SyncUserAccessDetailsUseCase
import com.renrirex.navigation.Navigator
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OnArticleClickedHandler @Inject constructor(
    private val viewModelScope: CoroutineScope,
    private val navigator: Navigator,
    private val isPremiumUser: IsPremiumUserUseCase,
    private val syncUserAccessDetails: SyncUserAccessDetailsUseCase
) : EventHandler {
    override fun handle(event: Event) {
        if (event !is OnArticleClicked) return

        viewModelScope.launch {
            // The access sync runs only when the first check fails, so premium users and free
            // articles skip it. The second isPremiumUser call after the sync lets a user whose
            // access has changed go straight to the article.
            if (event.memberOnly && !isPremiumUser()) {
                syncUserAccessDetails()
                val userIsPremium = isPremiumUser()
                if (!userIsPremium) {
                    navigator.setDestination(SharedDestinations.SubscriptionDestination)
                    return@launch
                }
            }
            navigator.setDestination(
                SharedDestinations.Article(
                    event.articleId,
                    event.primarySectionId
                )
            )
        }
    }
}
