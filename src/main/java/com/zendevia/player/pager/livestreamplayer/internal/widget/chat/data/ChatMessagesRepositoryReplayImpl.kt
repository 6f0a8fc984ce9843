/*
 * Turns recorded replay data into the chat repository interface. Chat messages and replay actions
 * each arrive as a stream of new events and reset events. Each public flow filters one event kind
 * and maps it into chat domain types. New events feed the incremental flows, while reset events
 * carry the earlier data so the chat and pin state can be rebuilt. Sending is refused, loading
 * latest messages returns an empty list, and chat visibility follows the livestream details.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.chat.data

import com.zendevia.common.livestream.LivestreamChatMessage
import com.zendevia.common.livestream.LivestreamMessageModerator
import com.zendevia.player.pager.livestreamplayer.internal.details.domain.LivestreamDetailsRepository
import com.zendevia.player.pager.livestreamplayer.internal.replay.data.actions.LivestreamReplayAction
import com.zendevia.player.pager.livestreamplayer.internal.replay.domain.ReplayEvent
import com.zendevia.player.pager.livestreamplayer.internal.replay.domain.actions.LivestreamReplayActionsRepository
import com.zendevia.player.pager.livestreamplayer.internal.replay.domain.messages.LivestreamReplayMessagesRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.domain.ChatMessage
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.domain.ChatMessagesRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.domain.ChatUserType
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.domain.PinMessage
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.domain.Reply
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.domain.SendChatMessageResult
import com.zendevia.utility.SingleEventFlow
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

internal class ChatMessagesRepositoryReplayImpl(
    messagesRepository: LivestreamReplayMessagesRepository,
    actionsRepository: LivestreamReplayActionsRepository,
    private val detailsRepository: LivestreamDetailsRepository,
) : ChatMessagesRepository {

    override suspend fun loadLatestMessages(elapsedTime: Double): List<ChatMessage> = emptyList()

    /**
     * Never returns a result: error throws IllegalStateException, so any caller reaching this on
     * replay fails.
     */
    override suspend fun sendChatMessage(id: UUID, message: String): SendChatMessageResult =
        error("Cannot send message on replay!")

    /**
     * Missing details (null) or a flag that is not true both map to false, hiding chat.
     */
    override val chatEnabledFlow: Flow<Boolean> = detailsRepository.livestreamDetailFlow.map {
        it?.chatInReplayEnabled == true
    }

    /**
     * Reads the same messagesFlow as chatMessagesReset, but keeps only new events, one message per
     * event.
     */
    override val chatMessagesFlow: Flow<ChatMessage> = messagesRepository.messagesFlow
        .filterIsInstance<ReplayEvent.NewEvent<LivestreamChatMessage>>()
        .map { mapToChatMessage(it.data) }

    /**
     * Each reset emits the whole previous message list at once, mapped in the same order.
     */
    override val chatMessagesReset: Flow<List<ChatMessage>> = messagesRepository.messagesFlow
        .filterIsInstance<ReplayEvent.ResetEvent<LivestreamChatMessage>>()
        .map { event -> event.previousData.map { mapToChatMessage(it) } }

    /**
     * Nothing in this class emits into this flow, so no moderation events come from replay here.
     */
    override val chatControlledMessagesFlow: Flow<LivestreamMessageModerator> = SingleEventFlow()

    /**
     * Actions other than pin or unpin map to null and are dropped by mapNotNull.
     */
    override val pinMessageFlow: Flow<PinMessage> = actionsRepository.actionsFlow
        .filterIsInstance<ReplayEvent.NewEvent<LivestreamReplayAction>>()
        .mapNotNull { mapToPinMessage(it.data) }

    override val pinMessageReset: Flow<PinMessage> = actionsRepository.actionsFlow
        .filterIsInstance<ReplayEvent.ResetEvent<LivestreamReplayAction>>()
        .map { event ->
            val pinMessage = event.previousData.mapNotNull { mapToResetPinMessage(it) }
            // Only the last pin-related state counts: previous actions [pin A, pin B, unpin B] map
            // to [Pinned A, Pinned B, Reset], giving Reset. With no pin actions, the result is
            // also Reset.
            pinMessage.lastOrNull() ?: PinMessage.Reset
        }

    private fun mapToChatMessage(message: LivestreamChatMessage): ChatMessage {
        return ChatMessage(
            id = message.id,
            elapsedTime = message.elapsedTime,
            insertedAt = message.insertedAt,
            username = message.username,
            userType = ChatUserType.from(message.userType),
            messageText = message.text,
            privateThreadOwnerId = message.privateThreadOwnerId,
            reply = message.reply?.run {
                // A reply is built only when the source message has one; otherwise reply stays
                // null.
                Reply(messageId, text, username)
            }
        )
    }

    private fun mapToPinMessage(action: LivestreamReplayAction): PinMessage? = when (action) {
        is LivestreamReplayAction.PinMessage -> PinMessage.Pinned(
            action.messageId,
            action.messageText,
            action.username
        )
        is LivestreamReplayAction.UnpinMessage -> PinMessage.Unpinned(action.messageId)
        else -> null
    }

    /**
     * Unlike mapToPinMessage, an unpin becomes Reset rather than Unpinned, because a rebuilt state
     * only needs to know that nothing is pinned.
     */
    private fun mapToResetPinMessage(action: LivestreamReplayAction): PinMessage? = when (action) {
        is LivestreamReplayAction.PinMessage -> PinMessage.Pinned(
            action.messageId,
            action.messageText,
            action.username
        )
        is LivestreamReplayAction.UnpinMessage -> PinMessage.Reset
        else -> null
    }
}
