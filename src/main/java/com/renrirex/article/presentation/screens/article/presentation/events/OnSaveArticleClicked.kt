/*
 * Event data pairing an article id with a save flag; sensitiveContent defaults to false.
 */
package com.renrirex.article.presentation.screens.article.presentation.events

import com.renrirex.core.presentation.Event

data class OnSaveArticleClicked(
    val articleId: Long,
    val save: Boolean,
    val sensitiveContent: Boolean = false,
) : Event
