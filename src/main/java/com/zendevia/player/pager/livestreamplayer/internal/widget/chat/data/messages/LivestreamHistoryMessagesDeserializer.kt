/*
 * Parses the JSON body of a public chat history page into ChatMessages. deserialize reads the
 * entries array through deserializeChatMessage, keeping only approved entries, then reads the
 * paging bounds from next_page through deserializeNextPage and deserializeUntilAndSince. A
 * required field missing from a kept entry throws JSONException, which
 * LivestreamHistoryMessagesApi turns into a failed result for the whole page.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.chat.data.messages

import com.zendevia.common.toList
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.domain.ChatMessage
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.domain.ChatMessages
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.domain.ChatUserType
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.domain.Reply
import org.json.JSONObject

internal object LivestreamHistoryMessagesDeserializer {

    private const val ENTRIES_KEY = "entries"
    private const val NEXT_PAGE_KEY = "next_page"
    private const val UNTIL_KEY = "until"
    private const val SINCE_KEY = "since"
    private const val ID_KEY = "id"
    private const val ELAPSED_TIME_KEY = "elapsed_time"
    private const val USERNAME_KEY = "username"
    private const val USER_TYPE_KEY = "user_type"
    private const val TEXT_KEY = "text"
    private const val STATUS_KEY = "status"
    private const val STATUS_APPROVED = "approved"
    private const val REPLY_KEY = "reply"
    private const val MESSAGE_KEY = "message_id"
    private const val PRIVATE_THREAD_OWNER_ID_KEY = "private_thread_owner_id"

    internal fun deserialize(responseJson: JSONObject): ChatMessages {
        val messages = deserializeEntries(responseJson)
        val (until, since) = deserializeNextPage(responseJson)
        return ChatMessages(messages, until, since)
    }

    /**
     * A missing or non-array entries key yields an empty list rather than an error; entries mapped
     * to null are dropped, and the rest keep their array order.
     */
    private fun deserializeEntries(responseJson: JSONObject): List<ChatMessage> {
        return responseJson
            .optJSONArray(ENTRIES_KEY)
            ?.toList()
            ?.mapNotNull { deserializeChatMessage(it) }
            ?: emptyList()
    }

    // Only approved messages are kept; anything else is skipped.
    private fun deserializeChatMessage(chatMessageJson: JSONObject): ChatMessage? {
        // Status is checked first, so a non-approved entry is skipped even when its other fields
        // are missing; a missing status itself throws and fails the page.
        if (chatMessageJson.getString(STATUS_KEY) != STATUS_APPROVED) return null
        val id = chatMessageJson.getString(ID_KEY)
        val elapsedTime = chatMessageJson.getDouble(ELAPSED_TIME_KEY)
        val username = chatMessageJson.getString(USERNAME_KEY)
        val userType = chatMessageJson.getString(USER_TYPE_KEY)
        val text = chatMessageJson.getString(TEXT_KEY)
        // Read with getString, so an approved entry without private_thread_owner_id fails the
        // whole page.
        val privateThreadOwnerId = chatMessageJson.getString(PRIVATE_THREAD_OWNER_ID_KEY)
        // reply is optional, but when it is an object all three of its fields are required.
        val replyJson = chatMessageJson.optJSONObject(REPLY_KEY)
        val reply =
            replyJson?.let {
                val replyId = it.getString(MESSAGE_KEY)
                val replyUsername = it.getString(USERNAME_KEY)
                val replyText = it.getString(TEXT_KEY)
                Reply(replyId, replyText, replyUsername)
            }
        val chatUserType = ChatUserType.from(userType)
        return ChatMessage(
            id,
            elapsedTime,
            username,
            chatUserType,
            text,
            reply,
            privateThreadOwnerId
        )
    }

    private fun deserializeNextPage(detailsJson: JSONObject?): Pair<Double?, Double?> {
        // A missing or non-object next_page gives null for both until and since.
        val nextPageJson = detailsJson?.optJSONObject(NEXT_PAGE_KEY) ?: return null to null
        return deserializeUntilAndSince(nextPageJson)
    }

    private fun deserializeUntilAndSince(nextPageJson: JSONObject): Pair<Double?, Double?> {
        // A key that is present but holds JSON null or a non-numeric value reads as NaN, not null;
        // for example {"until": null} gives until = NaN.
        val until = if (nextPageJson.has(UNTIL_KEY)) nextPageJson.optDouble(UNTIL_KEY) else null
        val since = if (nextPageJson.has(SINCE_KEY)) nextPageJson.optDouble(SINCE_KEY) else null
        return until to since
    }
}
