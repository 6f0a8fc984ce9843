/*
 * Event carrying the id of the author to sync, so equality depends only on that id.
 */
package com.renrirex.article.presentation.screens.author.presentation.events

import com.renrirex.core.presentation.Event

data class OnSyncAuthor(val authorId: Long) : Event
