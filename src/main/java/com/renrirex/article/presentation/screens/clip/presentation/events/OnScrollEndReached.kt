/*
 * Event with the clip id, routed to OnScrollEndReachedHandler by ClipModule.
 */
package com.renrirex.article.presentation.screens.clip.presentation.events

import com.renrirex.core.presentation.Event

data class OnScrollEndReached(val clipId: Long) : Event
