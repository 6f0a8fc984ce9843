package com.renrirex.article.presentation.screens.presenter.presentation.events

/**
 * episodeId defaults to -1L when the caller passes only showId.
 */
data class OnShowClicked(
    override val showId: Long,
    override val episodeId: Long = -1L,
) : com.renrirex.core.shared.events.OnShowClicked(showId, episodeId)
