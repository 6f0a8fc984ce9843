/*
 * Turns a private-messages response object into LivestreamChatMessages. The entries array becomes
 * a list of LivestreamChatMessage, and next_page.since becomes the cursor for the next request. A
 * missing entries array or next_page object gives an empty list or a null cursor. A missing
 * required field on any entry throws JSONException, which the API turns into Failed.
 */
package com.zendevia.player.pager.livestreamplayer.internal.replay.data.messages

import com.zendevia.common.livestream.LivestreamChatMessage
import com.zendevia.common.livestream.Reply
import com.zendevia.common.toList
import org.json.JSONObject

internal object LivestreamReplayPrivateMessagesDeserializer {
    private const val ENTRIES_KEY = "entries"
    private const val SINCE_KEY = "since"
    private const val ID_KEY = "id"
    private const val MESSAGE_KEY = "message_id"
    private const val INSERTED_AT_KEY = "inserted_at"
    private const val USER_TYPE_KEY = "user_type"
    private const val TEXT_KEY = "text"
    private const val USERNAME_KEY = "username"
    private const val REPLY_KEY = "reply"
    private const val NEXT_PAGE_KEY = "next_page"
    private const val PRIVATE_THREAD_OWNER_ID_KEY = "private_thread_owner_id"
    private const val ELAPSED_TIME_KEY = "elapsed_time"

    private fun deserializeChatMessage(chatMessageJson: JSONObject): LivestreamChatMessage {
        val id = chatMessageJson.getString(ID_KEY)
        // getDouble throws when elapsed_time is absent or not numeric, which fails the whole page.
        val offset: Double = chatMessageJson.getDouble(ELAPSED_TIME_KEY)
        val insertedAt = chatMessageJson.getString(INSERTED_AT_KEY)
        val username = chatMessageJson.getString(USERNAME_KEY)
        val userType = chatMessageJson.getString(USER_TYPE_KEY)
        val text = chatMessageJson.getString(TEXT_KEY)
        // optString returns an empty string, not null, when the key is absent, so this value is
        // not null here.
        val privateThreadOwnerId: String? = chatMessageJson.optString(PRIVATE_THREAD_OWNER_ID_KEY)

        // reply is optional: it is null when the key is absent or is not an object. Its fields use
        // optString, so a missing reply field becomes an empty string instead of throwing.
        val replyJson = chatMessageJson.optJSONObject(REPLY_KEY)
        val reply: Reply? = replyJson?.let {
            val replyMessageId = it.optString(MESSAGE_KEY)
            val replyUsername = it.optString(USERNAME_KEY)
            val replyText = it.optString(TEXT_KEY)
            // Reply takes the text before the username, which is not the order the fields are read
            // in.
            Reply(replyMessageId, replyText, replyUsername)
        }

        return LivestreamChatMessage(
            id = id,
            elapsedTime = offset,
            insertedAt = insertedAt,
            username = username,
            userType = userType,
            text = text,
            reply = reply,
            privateThreadOwnerId = privateThreadOwnerId
        )
    }

    /**
     * A missing or non-array entries key gives an empty list; a single bad entry throws and fails
     * the whole response.
     */
    private fun deserializeEntries(responseJson: JSONObject): List<LivestreamChatMessage> =
        responseJson.optJSONArray(ENTRIES_KEY)?.toList()?.map(::deserializeChatMessage)
            ?: emptyList()

    private fun deserializeSince(nextPageJson: JSONObject): Double {
        // optDouble returns NaN when since is absent or not numeric.
        return nextPageJson.optDouble(SINCE_KEY)
    }

    /**
     * {"next_page":{"since":42.0}} gives 42.0, and a response without next_page gives null.
     */
    private fun deserializeNextPage(detailsJson: JSONObject?): Double? {
        val nextPageJson: JSONObject? = detailsJson?.optJSONObject(NEXT_PAGE_KEY)
        return nextPageJson?.let { deserializeSince(it) }
    }

    internal fun deserialize(responseJson: JSONObject): LivestreamChatMessages {
        val entries = deserializeEntries(responseJson)
        val nextPage = deserializeNextPage(responseJson)

        return LivestreamChatMessages(entries, nextPage)
    }
}
