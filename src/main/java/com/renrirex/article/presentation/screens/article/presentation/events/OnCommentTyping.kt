/*
 * Event whose only payload is the id of an article.
 */
package com.renrirex.article.presentation.screens.article.presentation.events

import com.renrirex.core.presentation.Event

data class OnCommentTyping(val articleId: Long) : Event
