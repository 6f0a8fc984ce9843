package com.renrirex.listen.presentation.screens.main.events

/**
 * episodeId defaults to -1L when none is given. Both ids pass to the shared event.
 */
internal data class OnShowClicked(
    override val showId: Long,
    override val episodeId: Long = -1L,
) : com.renrirex.core.shared.events.OnShowClicked(showId, episodeId)
