/*
 * Handles a comments tap on the live screen by navigating to the comments destination. The item
 * id, page address, title, description and thumbnail are all fixed values, and no field of the
 * event is read, so every tap opens the same destination.
 */
package com.renrirex.watch.presentation.screens.live.events.handlers

import com.renrirex.comments.navigation.CommentsDestination
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.navigation.Navigator
import com.renrirex.watch.presentation.screens.live.events.OnCommentsClicked
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OnCommentsClickedHandler @Inject constructor(
    private val navigator: Navigator,
    private val viewModelScope: CoroutineScope
) : EventHandler {
    override fun handle(event: Event) {
        // Events of any other type return here untouched.
        if (event !is OnCommentsClicked) return
        // Opens the comments page for the live stream itself.
        viewModelScope.launch {
            // The call runs in a coroutine launched on the injected scope, so handle returns
            // without suspending and the navigation is tied to that scope's lifetime.
            navigator.setDestination(
                CommentsDestination.Comments(
                    itemUUID = "watch-live",
                    url = "https://www.news-site.example/watch/live",
                    title = "Live",
                    description = "Live",
                    thumbnailUrl = "https://www.news-site.example/res/avatars/default"
                )
            )
        }
    }
}
