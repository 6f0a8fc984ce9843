package com.zendevia.player.pager.livestreamplayer.internal.replay.data.messages

import com.zendevia.common.livestream.LivestreamChatMessage

/** One page of a replay's chat messages; [since] is the cursor of the next page, null on the last. */
internal data class LivestreamChatMessages(
    val entries: List<LivestreamChatMessage>,
    val since: Double?
)

internal sealed interface LivestreamReplayMessagesApiResult {
    class Success(val messages: LivestreamChatMessages) : LivestreamReplayMessagesApiResult
    class Failed(val throwable: Throwable?) : LivestreamReplayMessagesApiResult
}
