/*
 * Listen's show click event forwards both ids to the core shared event; episodeId falls back to
 * Constants.DEFAULT_EPISODE_ARGUMENT when it is omitted.
 */
package com.renrirex.listen.presentation.screens.main.events

import com.renrirex.core.utils.Constants

internal data class OnShowClicked(
    override val showId: Long,
    override val episodeId: Long = Constants.DEFAULT_EPISODE_ARGUMENT,
) : com.renrirex.core.shared.events.OnShowClicked(showId, episodeId)
