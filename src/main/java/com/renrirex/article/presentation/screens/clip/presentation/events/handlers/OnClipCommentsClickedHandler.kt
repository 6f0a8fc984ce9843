/*
 * Turns an OnCommentsClicked event into navigation to the comments screen for that clip. The
 * navigator call runs inside a coroutine launched on the injected scope.
 */
package com.renrirex.article.presentation.screens.clip.presentation.events.handlers

import com.renrirex.article.presentation.screens.clip.presentation.events.OnCommentsClicked
import com.renrirex.comments.navigation.CommentsDestination
import com.renrirex.comments.utils.asContainerId
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.navigation.Navigator
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OnClipCommentsClickedHandler @Inject constructor(
    private val navigator: Navigator,
    private val viewModelScope: CoroutineScope
) : EventHandler {
    override fun handle(event: Event) {
        // Every other event type is ignored, so this handler can sit alongside other handlers that
        // receive the same events.
        if (event !is OnCommentsClicked) return
        // handle returns without waiting for the launched navigation to complete.
        viewModelScope.launch {
            // The clip id is converted with asContainerId, and the event's imageUrl is passed on
            // as thumbnailUrl.
            navigator.setDestination(
                CommentsDestination.Comments(
                    itemUUID = event.clipId.asContainerId(),
                    url = event.url,
                    title = event.title,
                    description = event.description,
                    thumbnailUrl = event.imageUrl,
                )
            )
        }
    }
}
