package com.zendevia.channelconn.streamer

import com.zendevia.common.livestream.LivestreamStreamer

/** One streamer joined, changed or left, or the streamers on air when the channel was joined. */
internal sealed interface LivestreamStreamerEvent {
    data class ResetEvent(val activeStreamers: List<LivestreamStreamer>) : LivestreamStreamerEvent

    sealed interface StreamerEvent : LivestreamStreamerEvent {
        val streamer: LivestreamStreamer

        data class Join(override val streamer: LivestreamStreamer) : StreamerEvent
        data class Update(override val streamer: LivestreamStreamer) : StreamerEvent
        data class Leave(override val streamer: LivestreamStreamer) : StreamerEvent
    }
}
