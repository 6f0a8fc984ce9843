/*
 * Feature-local click event; episodeId defaults to -1 when it is omitted.
 */
package com.renrirex.shows.shows.presentation.events

data class OnShowClicked(override val showId: Long, override val episodeId: Long = -1) :
    com.renrirex.core.shared.events.OnShowClicked(showId, episodeId)
