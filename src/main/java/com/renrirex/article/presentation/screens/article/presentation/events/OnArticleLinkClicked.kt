package com.renrirex.article.presentation.screens.article.presentation.events

import com.renrirex.core.presentation.Event

/**
 * A link tapped in an article's text, to be opened by OnArticleLinkClickedHandler.
 */
data class OnArticleLinkClicked(val url: String) : Event
