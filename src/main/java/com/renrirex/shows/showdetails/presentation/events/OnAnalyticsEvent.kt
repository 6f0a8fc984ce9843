/*
 * Show-screen subtype of the shared analytics event; it passes its event to the parent.
 */
package com.renrirex.shows.showdetails.presentation.events

import com.selrivik.analytics.AnalyticsEvent

data class OnAnalyticsEvent(
    override val analyticsEvent: AnalyticsEvent
) : com.renrirex.core.shared.events.OnAnalyticsEvent(analyticsEvent)
