/*
 * Maps channel messages to streamer events: join, update and leave pushes each carry one streamer
 * in their payload, while a non-error reply with an "active_streamers" list becomes a reset with
 * the whole list; mapNotNull drops every other message.
 */
package com.zendevia.channelconn.internal.streamer

import com.zendevia.channelconn.internal.MessageObservable
import com.zendevia.channelconn.streamer.LivestreamStreamerDataSource
import com.zendevia.channelconn.streamer.LivestreamStreamerEvent
import com.zendevia.channelconn.streamer.LivestreamStreamerEvent.StreamerEvent
import com.zendevia.common.livestream.LivestreamStreamer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull

/**
 * "streamer_join", "streamer_update" and "streamer_leave" events (a streamer's "uid" and
 * "username"); a join reply's "active_streamers" resets them.
 */
internal class LivestreamStreamerDataSourceImpl(
    messageObservable: MessageObservable,
) : LivestreamStreamerDataSource {
    override val streamerEventFlow: Flow<LivestreamStreamerEvent> = messageObservable.messageFlow.mapNotNull {
        when (it.eventType) {
            "streamer_join" -> StreamerEvent.Join(it.payload.toStreamer())
            "streamer_update" -> StreamerEvent.Update(it.payload.toStreamer())
            "streamer_leave" -> StreamerEvent.Leave(it.payload.toStreamer())
            "phx_reply" -> (it.payload["active_streamers"] as? List<*>)?.takeIf { _ -> it.status != "error" }
                ?.let { streamers -> LivestreamStreamerEvent.ResetEvent(streamers.map { s -> (s as Map<*, *>).toStreamer() }) }
            else -> null
        }
    }

    /**
     * A missing or non-numeric "uid" makes the cast throw inside mapNotNull, which ends the flow
     * with that exception; a missing or non-string "username" becomes an empty string.
     */
    private fun Map<*, *>.toStreamer() = LivestreamStreamer((this["uid"] as Number).toInt(), this["username"] as? String ?: "")
}
