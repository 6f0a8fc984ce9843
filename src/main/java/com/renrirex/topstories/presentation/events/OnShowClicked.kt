/*
 * Show-click event for this feature. It passes both ids to the shared event, and the episode id is
 * -1 when only a show id is given.
 */
package com.renrirex.topstories.presentation.events

import com.renrirex.core.shared.events.OnShowClicked as CoreOnShowClicked

data class OnShowClicked(
    override val showId: Long,
    override val episodeId: Long = -1
) : CoreOnShowClicked(showId, episodeId)
