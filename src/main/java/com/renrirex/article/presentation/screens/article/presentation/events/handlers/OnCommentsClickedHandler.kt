/*
 * Turns a comments click into navigation to the comments screen, launched in the injected scope.
 * The event's url, title, description, image and sensitive-content flag are passed on as they are.
 * Only the article id is converted through asContainerId.
 */
package com.renrirex.article.presentation.screens.article.presentation.events.handlers

import com.renrirex.article.presentation.screens.article.presentation.events.OnCommentsClicked
import com.renrirex.comments.navigation.CommentsDestination
import com.renrirex.comments.utils.asContainerId
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.navigation.Navigator

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OnCommentsClickedHandler @Inject constructor(
    private val navigator: Navigator,
    private val viewModelScope: CoroutineScope
) : EventHandler {

    override fun handle(event: Event) {
        if (event is OnCommentsClicked) {
            viewModelScope.launch {
                // imageUrl is passed as thumbnailUrl, and the article id becomes itemUUID through
                // asContainerId.
                navigator.setDestination(
                    destination = CommentsDestination.Comments(
                        itemUUID = event.articleId.asContainerId(),
                        url = event.url,
                        title = event.title,
                        description = event.description,
                        thumbnailUrl = event.imageUrl,
                        sensitiveContent = event.sensitiveContent
                    )
                )
            }
        }
    }
}
