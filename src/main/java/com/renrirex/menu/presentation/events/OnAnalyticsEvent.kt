/*
 * Menu event that hands its AnalyticsEvent straight to the shared core superclass.
 */
package com.renrirex.menu.presentation.events

import com.selrivik.analytics.AnalyticsEvent

data class OnAnalyticsEvent(
    override val analyticsEvent: AnalyticsEvent,
) :
    com.renrirex.core.shared.events.OnAnalyticsEvent(analyticsEvent)
