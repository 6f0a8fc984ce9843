/*
 * Event whose only payload is an article id; data class equality compares by that id.
 */
package com.renrirex.article.presentation.screens.article.presentation.events

import com.renrirex.core.presentation.Event

data class GetArticleLiked(val articleId: Long) : Event
