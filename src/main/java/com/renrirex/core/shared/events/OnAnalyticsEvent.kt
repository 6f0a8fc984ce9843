/*
 * Event carrying an AnalyticsEvent; the class and property are open for subclasses.
 */
package com.renrirex.core.shared.events

import com.renrirex.core.presentation.Event
import com.selrivik.analytics.AnalyticsEvent

open class OnAnalyticsEvent(open val analyticsEvent: AnalyticsEvent) : Event
