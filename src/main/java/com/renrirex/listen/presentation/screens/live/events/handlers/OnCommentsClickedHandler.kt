/*
 * Opens the comments destination for the live stream when the comments event arrives. The
 * navigation runs in a coroutine launched in the injected scope, so handle returns straight away.
 */
package com.renrirex.listen.presentation.screens.live.events.handlers

import com.renrirex.comments.navigation.CommentsDestination
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.listen.presentation.screens.live.events.OnCommentsClicked
import com.renrirex.navigation.Navigator
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OnCommentsClickedHandler @Inject constructor(
    private val navigator: Navigator,
    private val viewModelScope: CoroutineScope,
) : EventHandler {
    override fun handle(event: Event) {
        // Any other event type is ignored.
        if (event !is OnCommentsClicked) return
        viewModelScope.launch {
            // The destination arguments are fixed literals that do not depend on the event, so
            // every tap opens the same comments target. Changing them changes the target for all
            // users of this handler.
            navigator.setDestination(
                CommentsDestination.Comments(
                    "watch-live",
                    "https://www.news.example/watch/live",
                    "Live",
                    "Live",
                    "https://www.news.example/res/avatars/default",
                ),
            )
        }
    }
}
