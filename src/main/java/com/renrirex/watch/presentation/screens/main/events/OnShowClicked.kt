/*
 * Watch-specific subclass of the core show-click event, with the episode defaulting to
 * Constants.DEFAULT_EPISODE_ARGUMENT.
 */
package com.renrirex.watch.presentation.screens.main.events

import com.renrirex.core.utils.Constants

data class OnShowClicked(
    override val showId: Long,
    override val episodeId: Long = Constants.DEFAULT_EPISODE_ARGUMENT
) : com.renrirex.core.shared.events.OnShowClicked(showId, episodeId)
