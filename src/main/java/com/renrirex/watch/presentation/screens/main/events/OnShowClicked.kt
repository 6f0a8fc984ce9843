package com.renrirex.watch.presentation.screens.main.events

/**
 * episodeId is -1L when no episode is given. It subclasses the core OnShowClicked event.
 */
data class OnShowClicked(
    override val showId: Long,
    override val episodeId: Long = -1L
) : com.renrirex.core.shared.events.OnShowClicked(showId, episodeId)
