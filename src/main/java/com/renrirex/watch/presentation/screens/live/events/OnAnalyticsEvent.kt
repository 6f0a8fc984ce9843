/*
 * Live-screen subtype of the core analytics event that forwards its AnalyticsEvent to the base and
 * serves as its own handler-map key.
 */
package com.renrirex.watch.presentation.screens.live.events

import com.selrivik.analytics.AnalyticsEvent
import com.renrirex.core.shared.events.OnAnalyticsEvent as BaseOnAnalyticsEvent

data class OnAnalyticsEvent(
    override val analyticsEvent: AnalyticsEvent,
) : BaseOnAnalyticsEvent(
    analyticsEvent = analyticsEvent,
)
