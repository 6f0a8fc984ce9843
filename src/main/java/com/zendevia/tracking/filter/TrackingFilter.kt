package com.zendevia.tracking.filter

import com.zendevia.di.functions.module

/** Tells whether an event (by name) is not to be sent at the current tracking level. */
interface TrackingFilter {
    suspend fun shouldDrop(eventName: String): Boolean
}

internal val trackingFilterServiceModule = module {
    singleProvide(TrackingFilter::class.java, "", TrackingFilterFactory(this))
}
