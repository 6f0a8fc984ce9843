/*
 * Event with no payload, whose handler launches a shows sync.
 */
package com.renrirex.shows.shows.presentation.events

import com.renrirex.core.presentation.Event

data object SyncShows : Event
