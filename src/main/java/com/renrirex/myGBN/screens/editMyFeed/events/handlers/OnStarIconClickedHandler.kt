/*
 * Turns a star-icon tap into a repository call that adds the item to favourites or removes it,
 * chosen by the event's flag and run in a coroutine on the injected scope.
 */
package com.renrirex.myGBN.screens.editMyFeed.events.handlers

import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.domain.repositories.GBNEditMyFeedRepository
import com.renrirex.myGBN.screens.editMyFeed.events.OnStarIconClicked

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * "Add", "Remove" icon event handler.
 * */

class OnStarIconClickedHandler @Inject constructor(
    private val viewModelScope: CoroutineScope,
    private val repository: GBNEditMyFeedRepository,
) : EventHandler {

    /**
     * @param event instance of class [OnStarIconClicked] type of `Event` that extends
     * [Event] interface.
     * */
    override fun handle(event: Event) {
        if (event !is OnStarIconClicked) return
        val item = event.item
        viewModelScope.launch {

            // true adds the item and false removes it; this handler updates no state afterwards.
            if (event.favourite) {
                repository.addFeedToFavourites(item)
            } else repository.removeFeedFromFavourites(item)
        }
    }
}
