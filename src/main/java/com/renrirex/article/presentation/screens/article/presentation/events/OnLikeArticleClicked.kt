/*
 * Event data pairing an article id with a like flag; sensitiveContent defaults to false.
 */
package com.renrirex.article.presentation.screens.article.presentation.events

import com.renrirex.core.presentation.Event

data class OnLikeArticleClicked(
    val articleId: Long,
    val like: Boolean,
    val sensitiveContent: Boolean = false,
) : Event
