package com.renrirex.watch.presentation.screens.schedule.events

import com.renrirex.core.presentation.Event

/**
 * The schedule's search text as typed; an empty value clears the filter.
 */
data class OnSearchValueChanged(val value: String) : Event
