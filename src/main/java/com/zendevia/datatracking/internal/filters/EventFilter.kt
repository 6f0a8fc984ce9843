package com.zendevia.datatracking.internal.filters

import com.zendevia.datatracking.TrackingEvent

/** True when [event] is not to be tracked. */
internal interface EventFilter {
    fun filter(event: TrackingEvent): Boolean
}
