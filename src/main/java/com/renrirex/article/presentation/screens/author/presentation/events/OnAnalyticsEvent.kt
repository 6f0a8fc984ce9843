/*
 * Wraps an AnalyticsEvent and hands it to the shared OnAnalyticsEvent base.
 */
package com.renrirex.article.presentation.screens.author.presentation.events

import com.selrivik.analytics.AnalyticsEvent

data class OnAnalyticsEvent(
    override val analyticsEvent: AnalyticsEvent
) : com.renrirex.core.shared.events.OnAnalyticsEvent(analyticsEvent)
