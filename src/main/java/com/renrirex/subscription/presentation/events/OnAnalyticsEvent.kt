/*
 * Analytics event for the subscription module that hands its AnalyticsEvent to the shared core
 * OnAnalyticsEvent base.
 */
package com.renrirex.subscription.presentation.events

import com.selrivik.analytics.AnalyticsEvent

data class OnAnalyticsEvent(
    override val analyticsEvent: AnalyticsEvent,
) : com.renrirex.core.shared.events.OnAnalyticsEvent(analyticsEvent)
