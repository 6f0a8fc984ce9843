/*
 * Defines the closed set of timed events that a livestream replay can hold, as immutable value
 * types. Every event has an id and an elapsed time. The variants target one entity, a list of
 * entities or a pinned chat message, or mark the streamer joining, the streamer leaving and the
 * stream completing. Because the interface is sealed, a when over an action can be exhaustive
 * without an else branch.
 */
package com.zendevia.player.pager.livestreamplayer.internal.replay.data.actions

import com.zendevia.channelconn.LivestreamEntity

internal sealed interface LivestreamReplayAction {
    /**
     * Data-class equality includes this id, so two events that are otherwise identical but have
     * different ids are not equal.
     */
    val actionId: String
    val elapsedTime: Double

    data class HighlightEntity(
        override val actionId: String,
        override val elapsedTime: Double,
        val entity: LivestreamEntity
    ) : LivestreamReplayAction

    data class UnhighlightEntity(
        override val actionId: String,
        override val elapsedTime: Double,
        val entity: LivestreamEntity
    ) : LivestreamReplayAction

    data class EnableEntity(
        override val actionId: String,
        override val elapsedTime: Double,
        val entity: LivestreamEntity
    ) : LivestreamReplayAction

    data class DisableEntity(
        override val actionId: String,
        override val elapsedTime: Double,
        val entity: LivestreamEntity
    ) : LivestreamReplayAction

    /**
     * The type allows an empty list.
     */
    data class MultiHighlightEntity(
        override val actionId: String,
        override val elapsedTime: Double,
        val entities: List<LivestreamEntity>
    ) : LivestreamReplayAction

    data class MultiUnhighlightEntity(
        override val actionId: String,
        override val elapsedTime: Double,
        val entities: List<LivestreamEntity>
    ) : LivestreamReplayAction

    data class PinMessage(
        val messageId: String,
        override val actionId: String,
        override val elapsedTime: Double,
        val messageText: String,
        val username: String,
    ) : LivestreamReplayAction

    /**
     * Matched to its PinMessage only through messageId, and it carries no text or username.
     */
    data class UnpinMessage(
        val messageId: String,
        override val actionId: String,
        override val elapsedTime: Double
    ) : LivestreamReplayAction

    data class StreamerJoin(
        override val actionId: String,
        override val elapsedTime: Double
    ) : LivestreamReplayAction

    data class StreamerLeave(
        override val actionId: String,
        override val elapsedTime: Double
    ) : LivestreamReplayAction

    /**
     * Carries nothing beyond its id and elapsed time.
     */
    data class CompleteLivestream(
        override val actionId: String,
        override val elapsedTime: Double
    ) : LivestreamReplayAction
}
