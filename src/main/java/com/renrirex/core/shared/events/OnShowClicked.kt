/*
 * Event carrying a show id and an episode id, both required.
 */
package com.renrirex.core.shared.events

import com.renrirex.core.presentation.Event

open class OnShowClicked(open val showId: Long, open val episodeId: Long) : Event
