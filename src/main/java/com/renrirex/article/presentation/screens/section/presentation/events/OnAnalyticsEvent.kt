/*
 * A section-screen subclass of the shared analytics event, giving SectionModule a distinct class
 * to key the shared handler by.
 */
package com.renrirex.article.presentation.screens.section.presentation.events

import com.selrivik.analytics.AnalyticsEvent
import com.renrirex.core.shared.events.OnAnalyticsEvent as BaseOnAnalyticsEvent

data class OnAnalyticsEvent(override val analyticsEvent: AnalyticsEvent) : BaseOnAnalyticsEvent(analyticsEvent)
