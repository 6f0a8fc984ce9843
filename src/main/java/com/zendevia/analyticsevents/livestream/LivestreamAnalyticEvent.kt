/*
 * Sealed events for a viewer's livestream actions, each carrying the stream's VideoInfo; the chat
 * event also names the sender and the message.
 */
package com.zendevia.analyticsevents.livestream

import com.zendevia.analyticsevents.AnalyticsEvent
import com.zendevia.analyticsevents.VideoInfo

/** What the viewer does in a livestream, reported to the host app. */
sealed interface LivestreamAnalyticEvent : AnalyticsEvent {
    /**
     * Never null here, unlike the player events, which may carry none.
     */
    val videoInfo: VideoInfo

    data class UserJoined(override val videoInfo: VideoInfo) : LivestreamAnalyticEvent

    data class UserLeft(override val videoInfo: VideoInfo) : LivestreamAnalyticEvent

    data class UserSentLike(override val videoInfo: VideoInfo) : LivestreamAnalyticEvent

    data class UserSentChatMessage(
        override val videoInfo: VideoInfo,
        val username: String,
        val chatMessageId: String,
        val chatMessage: String,
    ) : LivestreamAnalyticEvent
}
