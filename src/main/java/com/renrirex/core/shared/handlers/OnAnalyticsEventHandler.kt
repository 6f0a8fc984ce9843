/*
 * Handles analytics events by passing the wrapped analytics payload to the injected logger; an
 * event of any other type returns without side effects.
 */
package com.renrirex.core.shared.handlers

import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.core.shared.events.OnAnalyticsEvent
import com.selrivik.analytics.AnalyticsLogger
import javax.inject.Inject

class OnAnalyticsEventHandler @Inject constructor(
    private val analyticsLogger: AnalyticsLogger,
) : EventHandler {

    override fun handle(event: Event) {
        if (event !is OnAnalyticsEvent) return
        analyticsLogger.log(event.analyticsEvent)
    }
}
