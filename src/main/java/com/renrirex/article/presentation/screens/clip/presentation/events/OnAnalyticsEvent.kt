/*
 * Screen-level subclass of the shared analytics event that forwards its AnalyticsEvent to the
 * parent constructor.
 */
package com.renrirex.article.presentation.screens.clip.presentation.events

import com.selrivik.analytics.AnalyticsEvent

data class OnAnalyticsEvent(
    override val analyticsEvent: AnalyticsEvent
) : com.renrirex.core.shared.events.OnAnalyticsEvent(analyticsEvent)
