/*
 * Builds two entity flows over one shared message flow, and sends interaction messages back
 * through the dispatcher. highlightFlow and disableFlow both wrap messageObservable.messageFlow
 * and receive this repository. The collectors in this package use the companion's event-type lists
 * to choose which messages to handle, and use parseEntity to turn a raw map into a
 * LivestreamEntity. sendInteraction suspends until the dispatcher answers and then maps the send
 * outcome into an InteractResult.
 */
package com.zendevia.channelconn.internal.entity

import com.zendevia.channelconn.LivestreamEntity
import com.zendevia.channelconn.internal.LivestreamMessage
import com.zendevia.channelconn.internal.LivestreamMessageDispatcher
import com.zendevia.channelconn.internal.MessageObservable
import com.zendevia.channelconn.internal.SendFailure
import com.zendevia.channelconn.internal.SendNoConnection
import com.zendevia.channelconn.internal.SendSuccess
import com.zendevia.channelconn.internal.SendTimeout
import com.zendevia.channelconn.poll.LivestreamPollTally

internal class EntityEventRepository(
    messageObservable: MessageObservable,
    private val messageSender: LivestreamMessageDispatcher,
) {

    internal val highlightFlow = EntityMappedFlow(messageObservable.messageFlow, this)
    internal val disableFlow = EntityFilteredFlow(messageObservable.messageFlow, this)

    suspend fun sendInteraction(
        interactionId: String,
        value: String,
        email: String?,
        name: String?,
    ): InteractResult {
        // interaction_id and value are always sent. email and name are added only when non-null,
        // so an absent field is left out of the message rather than sent as null.
        val params = mutableMapOf<String, Any>(
            "interaction_id" to interactionId,
            "value" to value,
        )

        if (email != null) {
            params["email"] = email
        }

        if (name != null) {
            params["name"] = name
        }

        // toMap copies params, so later changes to the mutable map cannot reach the message.
        val message = LivestreamMessage("interaction", params.toMap(), null)
        // Each of the four send outcomes maps to exactly one InteractResult; only the failure case
        // carries detail, which is its cause.
        return when (val result = messageSender.sendMessage(message)) {
            is SendSuccess -> HighlightResult
            is SendNoConnection -> DisabledResult
            is SendTimeout -> EnabledResult
            is SendFailure -> UnknownErrorResult(result.cause)
        }
    }

    companion object {

        /**
         * phx_reply appears in both lists, so one reply is handled by both collectors, and each
         * one reads its own payload key.
         */
        val HIGHLIGHT_EVENTS = listOf(
            "giveaway_collection",
            "highlight_entity",
            "unhighlight_entity",
            "phx_reply",
        )
        val DISABLE_EVENTS = listOf(
            "disable_entity",
            "enable_entity",
            "phx_reply",
        )

        /**
         * Returns null only for an unrecognized entity_type. entity_id and entity_type must both
         * be present as strings, or the cast throws to whoever is collecting the flow.
         */
        fun parseEntity(map: Map<*, *>): LivestreamEntity? {
            val entityId = map["entity_id"] as String
            val entityType = map["entity_type"] as String
            return when (entityType) {
                EntityType.ENTITY_TYPE_PRODUCT -> LivestreamEntity.ProductEntity(entityId)
                // winners is optional: a missing or non-list value gives null, and the list
                // elements are not checked to be strings.
                EntityType.ENTITY_TYPE_TRIVIA_GIVEAWAY -> LivestreamEntity.TriviaGiveawayEntity(
                    entityId,
                    map["winners"] as? List<String>
                )
                EntityType.ENTITY_TYPE_TRIVIA_GIVEAWAY_ANSWERS -> LivestreamEntity.TriviaGiveawayRevealAnswerEntity(
                    entityId
                )
                EntityType.ENTITY_TYPE_TRIVIA_GIVEAWAY_QUESTIONS -> LivestreamEntity.TriviaGiveawayQuestionEntity(
                    entityId
                )
                EntityType.ENTITY_TYPE_POLL -> {
                    // A poll without a tally map gets a null tally rather than an empty one.
                    val tallyRaw = map["tally"] as? Map<*, *>
                    val tally = if (tallyRaw != null) {
                        // LinkedHashMap keeps the options in the order the payload map yields
                        // them.
                        val tallies = LinkedHashMap<String, Int>()
                        var tallyTotal = 0
                        // "total" holds the overall count, every other key one option's count
                        for ((rawKey, rawValue) in tallyRaw) {
                            val key = rawKey as String
                            // Any Number is truncated to Int, so 3.0 becomes 3, and a non-numeric
                            // count throws.
                            val count = (rawValue as Number).toInt()
                            if (key != "total") {
                                tallies[key] = count
                            } else {
                                tallyTotal = count
                            }
                        }
                        // For example, {"a": 2, "b": 1, "total": 3} gives tallies a=2 and b=1 with
                        // a total of 3. If "total" is absent, the total stays 0 and is not summed
                        // from the options.
                        LivestreamPollTally(tallies, tallyTotal)
                    } else null
                    LivestreamEntity.PollEntity(entityId, tally)
                }
                EntityType.ENTITY_TYPE_GIVEAWAY -> LivestreamEntity.GiveawayEntity(entityId, map["winners"] as? List<String>)
                EntityType.ENTITY_TYPE_QUESTION -> LivestreamEntity.QuestionEntity(entityId)
                EntityType.ENTITY_TYPE_LINK -> LivestreamEntity.LinkEntity(entityId)
                else -> null
            }
        }

    }

}

/**
 * These are the entity_type strings that parseEntity recognizes; any other string yields no
 * entity.
 */
internal object EntityType {

    const val ENTITY_TYPE_PRODUCT = "product"
    const val ENTITY_TYPE_QUESTION = "question"
    const val ENTITY_TYPE_POLL = "poll"
    const val ENTITY_TYPE_LINK = "link"
    const val ENTITY_TYPE_GIVEAWAY = "giveaway"
    const val ENTITY_TYPE_TRIVIA_GIVEAWAY = "trivia_giveaway"
    const val ENTITY_TYPE_TRIVIA_GIVEAWAY_QUESTIONS = "trivia_giveaway_questions"
    const val ENTITY_TYPE_TRIVIA_GIVEAWAY_ANSWERS = "trivia_giveaway_answers"

}
