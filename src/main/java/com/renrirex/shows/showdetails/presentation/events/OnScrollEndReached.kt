/*
 * Event that carries the show id when scrolling reaches the end.
 */
package com.renrirex.shows.showdetails.presentation.events

import com.renrirex.core.presentation.Event

data class OnScrollEndReached(
    val showId: Long
) : Event
