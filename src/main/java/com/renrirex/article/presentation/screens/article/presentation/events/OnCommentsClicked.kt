/*
 * Immutable event value carrying an article id, url, title, description and imageUrl;
 * sensitiveContent defaults to false.
 */
package com.renrirex.article.presentation.screens.article.presentation.events

import com.renrirex.core.presentation.Event

data class OnCommentsClicked(
    val articleId: Long,
    val url: String,
    val title: String,
    val description: String,
    val imageUrl: String,
    val sensitiveContent: Boolean = false,
) : Event
