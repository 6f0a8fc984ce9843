/*
 * A screen-specific analytics event that passes its AnalyticsEvent to the shared core event.
 */
package com.renrirex.myGBN.screens.myGBN.presentation.events

import com.selrivik.analytics.AnalyticsEvent

data class OnAnalyticsEvent(
    override val analyticsEvent: AnalyticsEvent
) : com.renrirex.core.shared.events.OnAnalyticsEvent(analyticsEvent)
