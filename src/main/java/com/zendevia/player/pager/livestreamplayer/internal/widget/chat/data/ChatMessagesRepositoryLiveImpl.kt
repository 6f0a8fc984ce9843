/*
 * Builds one live chat feed for a livestream by reshaping events from the chat and pin-message
 * data sources into domain models, and loads chat history by merging public and private messages
 * into a single timeline. The live flows pass through with null events dropped. History loading
 * asks both history APIs up to a given elapsed time, groups the private messages into clusters by
 * timestamp, and interleaves them with the public list. Sending a message checks it locally, then
 * reduces the data source's result to success or a connection error.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.chat.data

import com.zendevia.channelconn.chat.LivestreamChatDataSource
import com.zendevia.channelconn.chat.LivestreamChatSendResult
import com.zendevia.channelconn.pinmessage.LivestreamPinMessageDataSource
import com.zendevia.channelconn.pinmessage.LivestreamPinMessageEvent
import com.zendevia.channelconn.pinmessage.LivestreamPinMessageEvent.PinMessageEvent
import com.zendevia.common.livestream.LivestreamMessageModerator
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.data.messages.LivestreamHistoryMessagesApi
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.data.messages.LivestreamHistoryMessagesApiResult
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.data.messages.LivestreamHistoryPrivateMessagesApi
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.data.messages.LivestreamHistoryPrivateMessagesApiResult
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.domain.ChatMessage
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.domain.ChatMessagesRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.domain.ChatUserType
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.domain.PinMessage
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.domain.Reply
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.domain.SendChatMessageResult
import com.zendevia.utility.SingleEventFlow

import java.util.TreeSet
import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

/**
 * guestId is only sent with the private history request, while livestreamId scopes both history
 * requests.
 */
internal class ChatMessagesRepositoryLiveImpl(
    private val guestId: String,
    private val livestreamId: String,
    private val livestreamChatDataSource: LivestreamChatDataSource,
    livestreamPinMessageDataSource: LivestreamPinMessageDataSource,
    private val livestreamHistoryMessagesApi: LivestreamHistoryMessagesApi,
    private val livestreamHistoryPrivateMessagesApi: LivestreamHistoryPrivateMessagesApi,
) : ChatMessagesRepository {
    override val chatEnabledFlow: Flow<Boolean> = livestreamChatDataSource.chatEnabledFlow

    /**
     * Null chat events are dropped before mapping, and a reply is built only when the incoming
     * event carries one.
     */
    override val chatMessagesFlow: Flow<ChatMessage> = livestreamChatDataSource.chatEventFlow
        .filterNotNull()
        .map {
            ChatMessage(
                id = it.id,
                elapsedTime = it.elapsedTime,
                username = it.username,
                userType = ChatUserType.from(it.userType),
                messageText = it.text,
                reply = it.reply?.let { reply ->
                    Reply(
                        messageId = reply.messageId,
                        text = reply.text,
                        username = reply.username,
                    )
                },
                privateThreadOwnerId = it.privateThreadOwnerId,
            )
        }

    override val chatMessagesReset: Flow<List<ChatMessage>> = SingleEventFlow()

    /**
     * Plain pin events and reset events both go through mapToPinMessage, so subscribers always
     * receive a PinMessage.
     */
    override val pinMessageFlow: Flow<PinMessage> = livestreamPinMessageDataSource.pinMessageEventFlow
        .filterNotNull()
        .map { it.mapToPinMessage() }

    override val pinMessageReset: Flow<PinMessage> = SingleEventFlow()

    override val chatControlledMessagesFlow: Flow<LivestreamMessageModerator> = livestreamChatDataSource.chatControlled

    private fun LivestreamPinMessageEvent.mapToPinMessage(): PinMessage {
        // A ResetEvent wraps its own PinMessageEvent, so it is turned into whatever that inner
        // event maps to; a reset wrapping Unpinned yields PinMessage.Reset.
        val pinEvent: PinMessageEvent = when (this) {
            is PinMessageEvent -> this
            is LivestreamPinMessageEvent.ResetEvent -> messageEvent
        }
        return pinEvent.toPinMessage()
    }

    /**
     * Walks the public messages in their given order and, before each one, polls every private
     * cluster with an earlier timestamp, then adds the clusters left over at the end. For example,
     * public times [1.0, 3.0] and a cluster at 2.0 holding [a, b] give [p1, a, b, p3]. The output
     * is chronological only if the public list is already in ascending elapsedTime.
     */
    private fun TreeSet<Pair<Double, List<ChatMessage>>>.mergeMessages(messages: List<ChatMessage>): List<ChatMessage> {
        val mergedMessages: MutableList<ChatMessage> = mutableListOf()
        var index = 0
        // Merge both arrays.
        while (index < messages.size) {
            val currentBagTime: Double = messages[index].elapsedTime
            // The comparison is strict, so on a tie the public message goes first. A cluster at
            // 3.0 lands after the public message at 3.0.
            if (firstOrNull()?.first?.let { it < currentBagTime } == true) {
                // index is not advanced here, so the same public message is checked again against
                // the next cluster until no earlier one remains.
                val nextMessageCluster = pollFirst().second.sortedBy { it.insertedAt }
                mergedMessages.addAll(nextMessageCluster)
            } else {
                mergedMessages.add(messages[index])
                index++
            }
        }
        // If remaining messages in the private messages clusters, just add it.
        while (isNotEmpty()) {
            val nextMessageCluster = pollFirst().second.sortedBy { it.insertedAt }
            mergedMessages.addAll(nextMessageCluster)
        }

        return mergedMessages
    }

    private fun PinMessageEvent.toPinMessage(): PinMessage {
        // Unpinned carries no content and becomes the Reset state.
        return when (this) {
            is PinMessageEvent.Pinned -> PinMessage.Pinned(
                messageId = messageId,
                message = text,
                username = username,
            )

            is PinMessageEvent.Unpinned -> PinMessage.Reset
        }
    }

    /**
     * Both requests run one after the other on the IO dispatcher. If both fail, the result is an
     * empty list.
     */
    override suspend fun loadLatestMessages(elapsedTime: Double): List<ChatMessage> = withContext(Dispatchers.IO) {
        // The comparator looks only at the timestamp key. Keys come from groupBy, so each one is
        // unique and no cluster is lost as a duplicate.
        val privateMessagesCluster: TreeSet<Pair<Double, List<ChatMessage>>> = TreeSet { (key1, _), (key2, _) ->
            key1.compareTo(key2)
        }

        val messagesResult = livestreamHistoryMessagesApi.getMessages(
            livestreamId = livestreamId,
            until = elapsedTime,
        )

        val privateMessagesResult = livestreamHistoryPrivateMessagesApi.getMessages(
            livestreamId = livestreamId,
            until = elapsedTime,
            guestId = guestId,
        )

        // A failed private request leaves the cluster set empty, so the result holds only public
        // messages.
        if (privateMessagesResult is LivestreamHistoryPrivateMessagesApiResult.Success) {
            // group by its elapsed time.
            val groupedMessages: Map<Double, List<ChatMessage>> = privateMessagesResult.messages.entries
                .groupBy { message ->
                    message.elapsedTime
                }

            for ((key, value) in groupedMessages) {
                privateMessagesCluster.add(key to value)
            }
        }

        // Any non-success public result is treated as no public messages, and private clusters are
        // still returned.
        val messages = when (messagesResult) {
            is LivestreamHistoryMessagesApiResult.Success -> messagesResult.messages.entries
            else -> emptyList()
        }

        privateMessagesCluster.mergeMessages(messages = messages)
    }

    override suspend fun sendChatMessage(id: UUID, message: String): SendChatMessageResult {
        // Avoid sending an empty message
        if (message.isEmpty()) return SendChatMessageResult.Failed.EmptyChatMessageError

        // The three failure kinds are all reported as a ConnectionError, so callers cannot tell
        // them apart.
        return when (livestreamChatDataSource.sendChatMessage(id, message)) {
            is LivestreamChatSendResult.Success -> SendChatMessageResult.Success
            is LivestreamChatSendResult.Failure.NoConnection,
            is LivestreamChatSendResult.Failure.UnknownError,
            is LivestreamChatSendResult.Failure.TimeOut,
            -> SendChatMessageResult.Failed.ConnectionError
        }
    }
}
