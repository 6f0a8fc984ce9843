/*
 * Player analytics events for PiP enter, PiP close and full-screen close, each carrying an Int
 * taskId.
 */
package com.zendevia.analyticsevents.player

import com.zendevia.analyticsevents.AnalyticsEvent

sealed interface PlayerActivityEvent : AnalyticsEvent {
    data class PiPPlayerEnterEvent(val taskId: Int) : PlayerActivityEvent
    data class PiPPlayerClosedEvent(val taskId: Int) : PlayerActivityEvent
    data class FullScreenPlayerClosedEvent(val taskId: Int) : PlayerActivityEvent
}
