/*
 * Presenter-screen analytics event that passes its AnalyticsEvent unchanged to the shared core
 * event.
 */
package com.renrirex.article.presentation.screens.presenter.presentation.events

import com.selrivik.analytics.AnalyticsEvent

data class OnAnalyticsEvent(
    override val analyticsEvent: AnalyticsEvent,
) : com.renrirex.core.shared.events.OnAnalyticsEvent(analyticsEvent)
