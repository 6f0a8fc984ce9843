/*
 * Models the two kinds of push message for a feed livestream: a status change, where status and
 * replay may each be null, and a multi-host provider payload change. Both expose livestreamId, so
 * a consumer can route either kind by stream.
 */
package com.zendevia.feed.websocket

import com.zendevia.common.livestream.LivestreamReplay
import com.zendevia.common.livestream.LivestreamStatus
import com.zendevia.common.livestream.MultihostLivestreamProviderPayload

/** A change to a livestream of the feed, pushed on its channel. */
sealed class FeedWebSocketMessage {
    abstract val livestreamId: String

    data class UpdateStatus(
        override val livestreamId: String,
        val status: LivestreamStatus?,
        val replay: LivestreamReplay?,
    ) : FeedWebSocketMessage()

    data class UpdatePayload(
        override val livestreamId: String,
        val payload: MultihostLivestreamProviderPayload,
    ) : FeedWebSocketMessage()
}
