package com.zendevia.player.pager.livestreamplayer.internal.widget.chat.domain

import com.zendevia.common.livestream.LivestreamMessageModerator
import java.util.UUID
import kotlinx.coroutines.flow.Flow

/** A stream's chat: its messages and pinned message, whether chat is on, and sending. */
internal interface ChatMessagesRepository : PinMessageRepository {
    val chatEnabledFlow: Flow<Boolean>

    val chatMessagesFlow: Flow<ChatMessage>

    /** The whole list to show after a seek. */
    val chatMessagesReset: Flow<List<ChatMessage>>

    val chatControlledMessagesFlow: Flow<LivestreamMessageModerator>

    suspend fun loadLatestMessages(elapsedTime: Double): List<ChatMessage>

    suspend fun sendChatMessage(id: UUID, message: String): SendChatMessageResult
}

/** The pinned message of a stream, and the pin state to show after a seek. */
internal interface PinMessageRepository {
    val pinMessageFlow: Flow<PinMessage>

    val pinMessageReset: Flow<PinMessage>
}

internal sealed interface SendChatMessageResult {
    object Success : SendChatMessageResult

    sealed interface Failed : SendChatMessageResult {
        object EmptyChatMessageError : Failed
        object ConnectionError : Failed
    }
}
