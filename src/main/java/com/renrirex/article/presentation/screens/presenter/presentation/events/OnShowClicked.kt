/*
 * Show event that passes both ids to the shared core type; episodeId defaults to
 * Constants.DEFAULT_EPISODE_ARGUMENT when omitted.
 */
package com.renrirex.article.presentation.screens.presenter.presentation.events

import com.renrirex.core.utils.Constants

data class OnShowClicked(
    override val showId: Long,
    override val episodeId: Long = Constants.DEFAULT_EPISODE_ARGUMENT,
) : com.renrirex.core.shared.events.OnShowClicked(showId, episodeId)
