/*
 * Parses the JSON body of a private chat history page into ChatMessages, including each entry's
 * inserted_at value. deserialize maps every entry of the entries array through
 * deserializeChatMessage, with no status filtering, then reads the paging bounds from next_page.
 * Unlike the public parser, the thread owner and reply fields are optional here. If id,
 * elapsed_time, inserted_at, username, user_type or text is missing, the JSONException fails the
 * whole page.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.chat.data.messages

import com.zendevia.common.toList
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.domain.ChatMessage
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.domain.ChatMessages
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.domain.ChatUserType
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.domain.Reply
import org.json.JSONObject

internal object LivestreamHistoryPrivateMessagesDeserializer {

    private const val ENTRIES_KEY = "entries"
    private const val NEXT_PAGE_KEY = "next_page"
    private const val UNTIL_KEY = "until"
    private const val SINCE_KEY = "since"
    private const val ID_KEY = "id"
    private const val ELAPSED_TIME_KEY = "elapsed_time"
    private const val USERNAME_KEY = "username"
    private const val USER_TYPE_KEY = "user_type"
    private const val TEXT_KEY = "text"
    private const val REPLY_KEY = "reply"
    private const val MESSAGE_KEY = "message_id"
    private const val PRIVATE_THREAD_OWNER_ID_KEY = "private_thread_owner_id"
    private const val INSERTED_AT_KEY = "inserted_at"

    internal fun deserialize(responseJson: JSONObject): ChatMessages {
        val messages = deserializeEntries(responseJson)
        val (until, since) = deserializeNextPage(responseJson)
        return ChatMessages(messages, until, since)
    }

    /**
     * A missing or non-array entries key gives an empty list; otherwise the result has one message
     * per entry, in array order.
     */
    private fun deserializeEntries(responseJson: JSONObject): List<ChatMessage> {
        return responseJson
            .optJSONArray(ENTRIES_KEY)
            ?.toList()
            ?.map { deserializeChatMessage(it) }
            ?: emptyList()
    }

    private fun deserializeChatMessage(chatMessageJson: JSONObject): ChatMessage {
        val id = chatMessageJson.getString(ID_KEY)
        val elapsedTime = chatMessageJson.getDouble(ELAPSED_TIME_KEY)
        // inserted_at is kept as the raw string and passed as the last ChatMessage argument.
        val insertedAt = chatMessageJson.getString(INSERTED_AT_KEY)
        val username = chatMessageJson.getString(USERNAME_KEY)
        val userType = chatMessageJson.getString(USER_TYPE_KEY)
        val text = chatMessageJson.getString(TEXT_KEY)
        // optString yields an empty string when the key is absent, so a missing owner id does not
        // fail the entry.
        val privateThreadOwnerId = chatMessageJson.optString(PRIVATE_THREAD_OWNER_ID_KEY)
        val replyJson = chatMessageJson.optJSONObject(REPLY_KEY)
        val reply =
            if (replyJson != null) {
                // Each reply field falls back to an empty string, so a reply object {} still
                // builds a Reply with three empty values.
                val replyId = replyJson.optString(MESSAGE_KEY)
                val replyUsername = replyJson.optString(USERNAME_KEY)
                val replyText = replyJson.optString(TEXT_KEY)
                Reply(replyId, replyText, replyUsername)
            } else {
                null
            }
        val chatUserType = ChatUserType.from(userType)
        return ChatMessage(
            id,
            elapsedTime,
            username,
            chatUserType,
            text,
            reply,
            privateThreadOwnerId,
            insertedAt
        )
    }

    private fun deserializeNextPage(detailsJson: JSONObject?): Pair<Double?, Double?> {
        // A missing or non-object next_page gives null for both bounds.
        val nextPageJson = detailsJson?.optJSONObject(NEXT_PAGE_KEY) ?: return null to null
        return deserializeUntilAndSince(nextPageJson)
    }

    private fun deserializeUntilAndSince(nextPageJson: JSONObject): Pair<Double?, Double?> {
        // A present but null or non-numeric value reads as NaN, not null; for example {"since":
        // "x"} gives since = NaN.
        val until = if (nextPageJson.has(UNTIL_KEY)) nextPageJson.optDouble(UNTIL_KEY) else null
        val since = if (nextPageJson.has(SINCE_KEY)) nextPageJson.optDouble(SINCE_KEY) else null
        return until to since
    }
}
