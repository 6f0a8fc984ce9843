package com.zendevia.channelconn.chat

import com.zendevia.common.livestream.LivestreamChatMessage
import com.zendevia.common.livestream.LivestreamMessageModerator
import java.util.UUID
import kotlinx.coroutines.flow.Flow

/** The chat of a livestream's channel: whether it is on, its messages, moderation, and sending. */
interface LivestreamChatDataSource {
    val chatEnabledFlow: Flow<Boolean>
    val chatEventFlow: Flow<LivestreamChatMessage?>
    val chatControlled: Flow<LivestreamMessageModerator>

    suspend fun sendChatMessage(id: UUID, message: String): LivestreamChatSendResult
}
