/*
 * Wraps an AnalyticsEvent in this package's type by overriding the shared base class's property
 * and passing the same value to the base constructor.
 */
package com.renrirex.article.presentation.screens.article.presentation.events

import com.selrivik.analytics.AnalyticsEvent

data class OnAnalyticsEvent(
    override val analyticsEvent: AnalyticsEvent,
) : com.renrirex.core.shared.events.OnAnalyticsEvent(analyticsEvent)
