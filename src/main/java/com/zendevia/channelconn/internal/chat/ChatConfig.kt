/*
 * Derives three chat flows from one message flow, each filtering by event type with mapNotNull, so
 * unmatched messages are dropped. Sending goes the other way, through the dispatcher, and each
 * dispatcher outcome becomes a chat send result. Each flow maps messages on its own, so collecting
 * all three runs the mapping three times.
 */
package com.zendevia.channelconn.internal.chat

import com.zendevia.channelconn.chat.LivestreamChatDataSource
import com.zendevia.channelconn.chat.LivestreamChatSendResult
import com.zendevia.channelconn.internal.LivestreamMessage
import com.zendevia.channelconn.internal.LivestreamMessageDispatcher
import com.zendevia.channelconn.internal.MessageObservable
import com.zendevia.channelconn.internal.SendFailure
import com.zendevia.channelconn.internal.SendNoConnection
import com.zendevia.channelconn.internal.SendSuccess
import com.zendevia.channelconn.internal.SendTimeout
import com.zendevia.common.livestream.LivestreamChatMessage
import com.zendevia.common.livestream.LivestreamMessageModerator
import com.zendevia.common.livestream.Reply
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull

/**
 * The chat on a livestream's channel: "message" events are chat messages, "delete_message" and
 * "undelete_message" a moderator's, and a join reply's "chat_enabled" tells whether chat is on.
 */
internal class ChatConfig(
    messageObservable: MessageObservable,
    private val messageDispatcher: LivestreamMessageDispatcher,
) : LivestreamChatDataSource {

    /**
     * Only non-error join replies count, and only when "chat_enabled" is a Boolean; a reply
     * without it, or with another type, is dropped rather than read as false.
     */
    override val chatEnabledFlow: Flow<Boolean> = messageObservable.messageFlow.mapNotNull {
        if (it.eventType == PHX_REPLY && it.status != "error") it.payload["chat_enabled"] as? Boolean else null
    }

    /**
     * Though the type allows null, mapNotNull means null is never emitted; a message whose "id" or
     * "text" is missing or not a string throws in toChatMessage.
     */
    override val chatEventFlow: Flow<LivestreamChatMessage?> = messageObservable.messageFlow.mapNotNull {
        if (it.eventType == MESSAGE) it.payload.toChatMessage() else null
    }

    override val chatControlled: Flow<LivestreamMessageModerator> = messageObservable.messageFlow.mapNotNull {
        when (it.eventType) {
            // The message id must be a string, or the cast throws.
            DELETE_MESSAGE -> LivestreamMessageModerator.ChatDeleteMessage(it.payload["id"] as String)
            // An undelete carries the whole message, parsed the same way as a new one; only five
            // of its fields are passed on.
            UNDELETE_MESSAGE -> it.payload.toChatMessage().let { message ->
                LivestreamMessageModerator.ChatUnDeleteMessage(
                    message.id, message.elapsedTime, message.username, message.userType, message.text,
                )
            }
            else -> null
        }
    }

    /**
     * Sends the text with the caller's UUID as "uuid" and a null third argument, then maps each
     * dispatcher outcome to one chat result; the server's cause becomes the UnknownError text.
     */
    override suspend fun sendChatMessage(id: UUID, message: String): LivestreamChatSendResult =
        when (val result = messageDispatcher.sendMessage(
            LivestreamMessage(MESSAGE, mapOf("uuid" to id.toString(), "text" to message), null)
        )) {
            is SendSuccess -> LivestreamChatSendResult.Success
            // No connection and timeout each have their own failure case, so callers can tell them
            // apart from server errors.
            SendNoConnection -> LivestreamChatSendResult.Failure.NoConnection
            SendTimeout -> LivestreamChatSendResult.Failure.TimeOut
            is SendFailure -> LivestreamChatSendResult.Failure.UnknownError(result.cause)
        }

    /**
     * Only id and text are required strings. Any Number works for elapsed_time, so 12 or 12.0 both
     * give 12.0, and a missing value gives 0.0. Missing strings become empty, and a missing
     * private thread owner stays null.
     */
    private fun Map<String, Any?>.toChatMessage() = LivestreamChatMessage(
        id = this["id"] as String,
        elapsedTime = (this["elapsed_time"] as? Number)?.toDouble() ?: 0.0,
        insertedAt = this["inserted_at"] as? String ?: "",
        username = this["username"] as? String ?: "",
        userType = this["user_type"] as? String ?: "",
        text = this["text"] as String,
        reply = (this["reply"] as? Map<*, *>)?.let {
            // A reply needs string "message_id" and "text"; its username defaults to empty.
            Reply(it["message_id"] as String, it["text"] as String, it["username"] as? String ?: "")
        },
        privateThreadOwnerId = this["private_thread_owner_id"] as? String,
    )

    /**
     * Event names compared with eventType. MESSAGE is also the type given to outgoing chat
     * messages.
     */
    private companion object {
        const val PHX_REPLY = "phx_reply"
        const val MESSAGE = "message"
        const val DELETE_MESSAGE = "delete_message"
        const val UNDELETE_MESSAGE = "undelete_message"
    }
}
