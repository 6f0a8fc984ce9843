/*
 * Sync request event; both the show id and the episode id are required.
 */
package com.renrirex.shows.showdetails.presentation.events

import com.renrirex.core.presentation.Event

data class OnSyncShow(
    val showId: Long, val episodeId: Long
) : Event
