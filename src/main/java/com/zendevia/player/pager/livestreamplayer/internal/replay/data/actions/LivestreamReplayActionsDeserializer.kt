/*
 * Turns a paged JSON response of recorded livestream actions into a LivestreamReplayActions value
 * that holds the parsed actions and the cursor for the next page. deserialize is the single entry
 * point: it reads the entries array, dispatches each entry on its action_type to build one
 * LivestreamReplayAction subtype, and reads next_page.since as the cursor. Entries with an unknown
 * type, a missing required payload or an unrecognised entity are dropped. A missing required field
 * such as action_id or elapsed_time instead raises a JSONException out of deserialize, which
 * aborts the whole page. The object holds no state, so its calls need no particular order.
 */
package com.zendevia.player.pager.livestreamplayer.internal.replay.data.actions

import com.zendevia.channelconn.LivestreamEntity
import com.zendevia.common.toList
import org.json.JSONObject

object LivestreamReplayActionsDeserializer {

    // region Keys
    private const val PAYLOAD_KEY = "payload"
    private const val ELAPSED_TIME_KEY = "elapsed_time"
    private const val ACTION_ID_KEY = "action_id"
    private const val ACTION_TYPE_KEY = "action_type"
    private const val ENTRIES_KEY = "entries"
    private const val SINCE_KEY = "since"
    private const val USERNAME_KEY = "username"
    private const val NEXT_PAGE_KEY = "next_page"
    private const val KEY_ENTITIES = "entities"
    // endregion

    // region PinMessageKeys
    private const val MESSAGE_ID = "message_id"
    private const val MESSAGE_TEXT_KEY = "text"
    // endregion

    // region EntityKeys
    private const val ENTITY_ID_KEY = "entity_id"
    private const val ENTITY_TYPE_KEY = "entity_type"
    /**
     * Entity type values. toEntity recognises all eight of these, while
     * deserializeLivestreamEntity recognises only question, poll and product.
     */
    private const val ENTITY_TYPE_TRIVIA_GIVEAWAY_VALUE = "trivia_giveaway"
    private const val ENTITY_TYPE_LINK_VALUE = "link"
    private const val ENTITY_TYPE_PRODUCT_VALUE = "product"
    private const val ENTITY_TYPE_POLL_VALUE = "poll"
    private const val ENTITY_TYPE_GIVEAWAY_VALUE = "giveaway"
    private const val ENTITY_TYPE_QUESTION_VALUE = "question"
    private const val ENTITY_TYPE_TRIVIA_GIVEAWAY_QUESTIONS = "trivia_giveaway_questions"
    private const val ENTITY_TYPE_TRIVIA_GIVEAWAY_REVEAL_ANSWER = "trivia_giveaway_answers"
    private const val WINNERS_KEY = "winners"
    // endregion

    private const val PIN_MESSAGE_ACTION_TYPE = "pin_message"
    /**
     * Values of action_type matched in deserializeAction; an entry with any other value is
     * skipped.
     */
    private const val UNPIN_MESSAGE_ACTION_TYPE = "unpin_message"
    private const val COMPLETE_LIVE_STREAM_ACTION_TYPE = "complete_live_stream"
    private const val STREAMER_LEAVE_ACTION_TYPE = "streamer_leave"
    private const val STREAMER_JOIN_ACTION_TYPE = "streamer_join"
    private const val ENABLE_ENTITY_ACTION_TYPE = "enable_entity"
    private const val DISABLE_ENTITY_ACTION_TYPE = "disable_entity"
    private const val HIGHLIGHT_ENTITY_ACTION_TYPE = "highlight_entity"
    private const val UNHIGHLIGHT_ENTITY_ACTION_TYPE = "unhighlight_entity"

    /**
     * Deserialize the response body JSON object into [LivestreamReplayActions]
     */
    internal fun deserialize(responseJson: JSONObject): LivestreamReplayActions {
        return LivestreamReplayActions(
            actions = deserializeEntries(responseJson),
            nextPage = deserializeNextPage(responseJson)
        )
    }

    private fun deserializeNextPage(detailsJson: JSONObject): Double? {
        // Returns null when next_page is absent or not an object. When it is present but has no
        // numeric since, optDouble yields NaN rather than null.
        val nextPageJson = detailsJson.optJSONObject(NEXT_PAGE_KEY) ?: return null

        return deserializeSince(nextPageJson)
    }

    private fun deserializeSince(nextPageJson: JSONObject): Double = nextPageJson.optDouble(SINCE_KEY)

    private fun deserializeEntries(responseJson: JSONObject): List<LivestreamReplayAction> {
        // A missing entries array yields an empty list rather than an error.
        val entries = responseJson.optJSONArray(ENTRIES_KEY) ?: return emptyList()

        val actions = buildList {
            for (item in entries.toList()) {
                // Null results (unknown type, missing payload, unrecognised entity) are skipped,
                // so the list can be shorter than entries, but the order is kept.
                val action = deserializeAction(item) ?: continue
                add(action)
            }
        }
        return actions
    }

    private fun deserializeAction(actionJson: JSONObject): LivestreamReplayAction? {
        // getString and getDouble throw JSONException when the field is missing, so unlike the
        // null cases below this fails the entire page.
        val id = actionJson.getString(ACTION_ID_KEY)
        val late = actionJson.getDouble(ELAPSED_TIME_KEY)
        // The payload is optional here because completion and streamer join/leave actions read
        // none; each branch that needs it returns null without it.
        val payload = actionJson.optJSONObject(PAYLOAD_KEY)
        val type = actionJson.getString(ACTION_TYPE_KEY)
        return when (type) {
            PIN_MESSAGE_ACTION_TYPE -> {
                val safePayload = payload ?: return null
                val messageId = deserializeMessageId(safePayload)
                val messageText = deserializeMessageText(safePayload)
                val username = deserializeUsername(safePayload)
                LivestreamReplayAction.PinMessage(
                    messageId = messageId,
                    actionId = id,
                    elapsedTime = late,
                    messageText = messageText,
                    username = username
                )
            }

            UNPIN_MESSAGE_ACTION_TYPE -> {
                val safePayload = payload ?: return null
                val messageId = deserializeMessageId(safePayload)
                LivestreamReplayAction.UnpinMessage(
                    messageId = messageId,
                    actionId = id,
                    elapsedTime = late,
                )
            }

            COMPLETE_LIVE_STREAM_ACTION_TYPE -> {
                LivestreamReplayAction.CompleteLivestream(
                    actionId = id,
                    elapsedTime = late
                )
            }

            STREAMER_LEAVE_ACTION_TYPE -> {
                LivestreamReplayAction.StreamerLeave(
                    actionId = id,
                    elapsedTime = late
                )
            }

            STREAMER_JOIN_ACTION_TYPE -> {
                LivestreamReplayAction.StreamerJoin(
                    actionId = id,
                    elapsedTime = late
                )
            }

            ENABLE_ENTITY_ACTION_TYPE -> {
                val safePayload = payload ?: return null
                // Enable and disable use the narrower deserializeLivestreamEntity, so an entity of
                // type link, giveaway or any trivia type drops the action.
                val entity = deserializeLivestreamEntity(safePayload) ?: return null
                LivestreamReplayAction.EnableEntity(
                    actionId = id,
                    elapsedTime = late,
                    entity = entity
                )
            }

            DISABLE_ENTITY_ACTION_TYPE -> {
                val safePayload = payload ?: return null
                val entity = deserializeLivestreamEntity(safePayload) ?: return null
                LivestreamReplayAction.DisableEntity(
                    actionId = id,
                    elapsedTime = late,
                    entity = entity
                )
            }

            HIGHLIGHT_ENTITY_ACTION_TYPE -> {
                val safePayload = payload ?: return null
                createHighlightEntity(
                    id = id,
                    elapsedTime = late,
                    payloadJson = safePayload
                )
            }

            UNHIGHLIGHT_ENTITY_ACTION_TYPE -> {
                val safePayload = payload ?: return null
                createUnHighlightEntity(
                    id = id,
                    elapsedTime = late,
                    payloadJson = safePayload
                )
            }

            else -> null
        }
    }

    /**
     * optString gives an empty string when message_id is absent.
     */
    private fun deserializeMessageId(messageJson: JSONObject): String =
        messageJson.optString(MESSAGE_ID)

    /**
     * The message text is required: getString throws when text is missing, failing the whole page
     * rather than skipping the entry.
     */
    private fun deserializeMessageText(messageJson: JSONObject): String =
        messageJson.getString(MESSAGE_TEXT_KEY)

    private fun deserializeLivestreamEntity(entityJson: JSONObject): LivestreamEntity? {
        val entityId = entityJson.getString(ENTITY_ID_KEY)
        val entityType = entityJson.getString(ENTITY_TYPE_KEY)

        return when (entityType) {
            ENTITY_TYPE_QUESTION_VALUE -> LivestreamEntity.QuestionEntity(id = entityId)
            ENTITY_TYPE_POLL_VALUE -> LivestreamEntity.PollEntity(entityId, null)
            ENTITY_TYPE_PRODUCT_VALUE -> LivestreamEntity.ProductEntity(id = entityId)
            else -> null
        }
    }

    private fun deserializeUsername(messageJson: JSONObject): String =
        messageJson.optString(USERNAME_KEY, "")

    /**
     * Chooses between the multi and the single highlight. Example: an entities array holding two
     * products gives MultiHighlightEntity with both. An array holding one product and one unknown
     * type leaves one recognised entity, so the method ignores the array and falls back to the
     * entity_id and entity_type on the payload itself.
     */
    private fun createHighlightEntity(
        id: String,
        elapsedTime: Double,
        payloadJson: JSONObject,
    ): LivestreamReplayAction? {
        val entities =
            payloadJson.optJSONArray(KEY_ENTITIES)?.toList()?.mapNotNull { entityJson ->
                entityJson.toEntity()
            }

        return if (entities != null && entities.size > 1) {
            LivestreamReplayAction.MultiHighlightEntity(
                actionId = id,
                elapsedTime = elapsedTime,
                entities = entities,
            )
        } else {
            // The fallback reads entity_id and entity_type from the payload root. toEntity's get
            // throws JSONException if either is missing, while an unknown type returns null and
            // drops the action.
            val entity = payloadJson.toEntity() ?: return null
            LivestreamReplayAction.HighlightEntity(
                actionId = id,
                elapsedTime = elapsedTime,
                entity = entity,
            )
        }
    }

    private fun createUnHighlightEntity(
        id: String,
        elapsedTime: Double,
        payloadJson: JSONObject
    ): LivestreamReplayAction? {
        val entities =
            payloadJson.optJSONArray(KEY_ENTITIES)?.toList()?.mapNotNull { entityJson ->
                entityJson.toEntity()
            }

        // Mirrors createHighlightEntity: more than one recognised entity in entities gives the
        // multi variant, and otherwise the payload root is read as a single entity.
        return if (entities != null && entities.size > 1) {
            LivestreamReplayAction.MultiUnhighlightEntity(
                actionId = id,
                elapsedTime = elapsedTime,
                entities = entities,
            )
        } else {
            val entity = payloadJson.toEntity() ?: return null
            LivestreamReplayAction.UnhighlightEntity(
                actionId = id,
                elapsedTime = elapsedTime,
                entity = entity
            )
        }
    }

    /**
     * Maps entity_id and entity_type to a LivestreamEntity subtype covering all eight known types.
     * get throws when a key is absent, and the cast throws ClassCastException when the value is
     * not a string.
     */
    private fun JSONObject.toEntity(): LivestreamEntity? {
        val id = get(ENTITY_ID_KEY) as String
        val type = get(ENTITY_TYPE_KEY) as String

        val entity = when (type) {
            ENTITY_TYPE_GIVEAWAY_VALUE -> {
                // Giveaway winners are always left empty here, even if the JSON has a winners
                // array.
                LivestreamEntity.GiveawayEntity(
                    id = id,
                    winners = emptyList()
                )
            }

            ENTITY_TYPE_TRIVIA_GIVEAWAY_VALUE -> LivestreamEntity.TriviaGiveawayEntity(
                id = id,
                winners = optJSONArray(WINNERS_KEY)?.let { winnersArray ->
                    List(winnersArray.length()) { index -> winnersArray.getString(index) }
                } ?: emptyList(),
            )

            ENTITY_TYPE_TRIVIA_GIVEAWAY_REVEAL_ANSWER -> LivestreamEntity.TriviaGiveawayRevealAnswerEntity(
                id = id,
            )

            ENTITY_TYPE_TRIVIA_GIVEAWAY_QUESTIONS -> LivestreamEntity.TriviaGiveawayQuestionEntity(
                id = id,
            )

            ENTITY_TYPE_PRODUCT_VALUE -> LivestreamEntity.ProductEntity(
                id = id,
            )

            ENTITY_TYPE_QUESTION_VALUE -> LivestreamEntity.QuestionEntity(
                id = id,
            )

            ENTITY_TYPE_LINK_VALUE -> LivestreamEntity.LinkEntity(
                id = id,
            )

            ENTITY_TYPE_POLL_VALUE -> LivestreamEntity.PollEntity(
                id,
                null,
            )

            else -> return null
        }
        return entity
    }
}
