/*
 * Turns an author-or-presenter click into navigation to the shared Author destination. The handler
 * receives every event and ignores any that is not that click type. Navigation runs in a coroutine
 * on the injected scope.
 */
package com.renrirex.topstories.presentation.events.handlers

import android.util.Log

import com.renrirex.core.navigation.SharedDestinations
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.navigation.Navigator
import com.renrirex.topstories.presentation.events.OnAuthorOrPresenterClicked

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The scope is injected, so the caller decides how long navigation coroutines may live.
 */
class OnAuthorClickedHandler @Inject constructor(
    private val navigator: Navigator,
    private val viewModelScope: CoroutineScope
) : EventHandler {

    override fun handle(event: Event) {
        // Smart cast: a matching event exposes authorId and presenterId inside this block.
        if (event is OnAuthorOrPresenterClicked) {
            viewModelScope.launch {
                // Only authorId decides the destination; presenterId is logged but never used for
                // navigation.
                Log.d("OpinionCarouselNav", "Handler -> navigating to Author with authorId=${event.authorId}, raw presenterId=${event.presenterId}")
                // For example, authorId=42 sets SharedDestinations.Author(42), whatever the
                // presenterId is.
                navigator.setDestination(SharedDestinations.Author(event.authorId))
            }
        }
    }
}
