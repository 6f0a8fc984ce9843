/*
 * Event that carries a clip's id and display details so a handler can open its comments.
 */
package com.renrirex.article.presentation.screens.clip.presentation.events

import com.renrirex.core.presentation.Event

data class OnCommentsClicked(
    val clipId: Long,
    val url: String,
    val title: String,
    val description: String,
    val imageUrl: String
) : Event
