/*
 * Screen-local subclass of the core analytics event. It overrides analyticsEvent and passes it to
 * the core constructor.
 */
package com.renrirex.screens.settings.presentation.events

import com.selrivik.analytics.AnalyticsEvent
import com.renrirex.core.shared.events.OnAnalyticsEvent as CoreOnAnalyticsEvent

internal data class OnAnalyticsEvent(override val analyticsEvent: AnalyticsEvent) : CoreOnAnalyticsEvent(analyticsEvent)
