/*
 * Event carrying only an author id, so two events with the same id are equal.
 */
package com.renrirex.article.presentation.screens.author.presentation.events

import com.renrirex.core.presentation.Event

data class OnScrollEndReached(val authorId: Long) : Event
