/*
 * Event with no payload, whose handler resets the search text to empty.
 */
package com.renrirex.shows.shows.presentation.events

import com.renrirex.core.presentation.Event

data object OnClearSearchClicked : Event
