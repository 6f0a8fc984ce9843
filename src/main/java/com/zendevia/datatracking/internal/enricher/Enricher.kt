package com.zendevia.datatracking.internal.enricher

import com.zendevia.datatracking.TrackingEvent

/** Adds shared properties to an event's requests before they are sent. */
internal interface Enricher {
    suspend fun enrich(event: TrackingEvent)
}
