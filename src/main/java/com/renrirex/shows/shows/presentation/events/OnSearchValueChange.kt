package com.renrirex.shows.shows.presentation.events

import com.renrirex.core.presentation.Event

/**
 * Carries the search text as typed; its handler stores it as the search value.
 */
data class OnSearchValueChange(val value: String) : Event
