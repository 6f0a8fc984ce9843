/*
 * Turns a replay messages response into LivestreamChatMessages, holding the approved chat messages
 * and the since value for the next page. deserialize reads the entries array and the next_page
 * object separately. Each entry is filtered by status and mapped together with its optional reply.
 * A missing entries array gives an empty list and a missing next_page gives a null since. A
 * missing required field in any entry throws JSONException, which the API turns into Failed.
 */
package com.zendevia.player.pager.livestreamplayer.internal.replay.data.messages

import com.zendevia.common.livestream.LivestreamChatMessage
import com.zendevia.common.livestream.Reply
import com.zendevia.common.toList

import org.json.JSONObject

internal object LivestreamReplayMessagesDeserializer {

    private const val ENTRIES_KEY = "entries"
    private const val NEXT_PAGE_KEY = "next_page"
    private const val STATUS_KEY = "status"
    private const val SINCE_KEY = "since"
    private const val ID_KEY = "id"
    private const val ELAPSED_TIME_KEY = "elapsed_time"
    private const val INSERTED_AT_KEY = "inserted_at"
    private const val USERNAME_KEY = "username"
    private const val USER_TYPE_KEY = "user_type"
    private const val TEXT_KEY = "text"
    private const val REPLY_KEY = "reply"
    private const val MESSAGE_KEY = "message_id"
    private const val STATUS_APPROVED = "approved"

    private fun deserializeChatMessage(chatMessageJson: JSONObject): LivestreamChatMessage? {
        // getString throws when status is absent, so even entries that are later dropped must
        // carry it. Any status other than "approved" yields null.
        val isApproved = chatMessageJson.getString(STATUS_KEY) == STATUS_APPROVED
        if (!isApproved) {
            return null
        }
        val id = chatMessageJson.getString(ID_KEY)
        val elapsedTime = chatMessageJson.getDouble(ELAPSED_TIME_KEY)
        val insertedAt = chatMessageJson.getString(INSERTED_AT_KEY)
        val username = chatMessageJson.getString(USERNAME_KEY)
        val userType = chatMessageJson.getString(USER_TYPE_KEY)
        val text = chatMessageJson.getString(TEXT_KEY)
        // optJSONObject returns null when reply is absent or not an object. Once a reply is
        // present, message_id, username and text are all required.
        val replyJson = chatMessageJson.optJSONObject(REPLY_KEY)
        val reply: Reply? = if (replyJson != null) {
            val messageId = replyJson.getString(MESSAGE_KEY)
            val replyUsername = replyJson.getString(USERNAME_KEY)
            val replyText = replyJson.getString(TEXT_KEY)
            // Reply takes the text before the username, which is the reverse of the order they are
            // read above.
            Reply(messageId, replyText, replyUsername)
        } else {
            null
        }

        return LivestreamChatMessage(
            id,
            elapsedTime,
            insertedAt,
            username,
            userType,
            text,
            reply
        )
    }

    private fun deserializeEntries(responseJson: JSONObject): List<LivestreamChatMessage> {
        // Nulls from unapproved entries are removed by mapNotNull. An absent or non-array entries
        // value yields an empty list.
        return responseJson.optJSONArray(ENTRIES_KEY)?.toList()?.mapNotNull(::deserializeChatMessage) ?: listOf()
    }

    private fun deserializeSince(nextPageJson: JSONObject): Double {
        // optDouble returns NaN when since is missing or not numeric, so a next_page without since
        // gives NaN rather than null.
        return nextPageJson.optDouble(SINCE_KEY)
    }

    private fun deserializeNextPage(detailsJson: JSONObject?): Double? {
        val nextPageJson = detailsJson?.optJSONObject(NEXT_PAGE_KEY) ?: return null
        return deserializeSince(nextPageJson)
    }

    internal fun deserialize(responseJson: JSONObject): LivestreamChatMessages {
        val entries = deserializeEntries(responseJson)
        val nextPage = deserializeNextPage(responseJson)

        return LivestreamChatMessages(
            entries = entries,
            since = nextPage
        )
    }
}
