package com.renrirex.article.presentation.screens.author.presentation.events.handlers

import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler

import javax.inject.Inject

/**
 * Accepts any event and does nothing, so routing events here has no effect.
 */
class OnArticleLoadMoreClickedHandler @Inject constructor() : EventHandler {
    // Loading more articles is not handled on this screen.
    override fun handle(event: Event) {
    }
}
