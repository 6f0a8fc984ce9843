/*
 * Show-screen show click; episodeId defaults to -1 when only a show id is given.
 */
package com.renrirex.shows.showdetails.presentation.events

data class OnShowClicked(
    override val showId: Long,
    override val episodeId: Long = -1
) : com.renrirex.core.shared.events.OnShowClicked(showId, episodeId)
