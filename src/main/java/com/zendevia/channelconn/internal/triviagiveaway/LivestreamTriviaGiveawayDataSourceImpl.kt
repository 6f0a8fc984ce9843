/*
 * Exposes three cold flows of trivia giveaway data, all built on the same websocket message flow
 * or the entity highlight flow. Each flow wraps its source in a dedicated collector that filters
 * and maps items on every collection. The companion's parser turns one raw interaction map, as
 * decoded from a message payload, into a giveaway, and both message-based collectors call it
 * directly. Collection starts nothing until a consumer collects, and each collector instance
 * belongs to one collection.
 */
package com.zendevia.channelconn.internal.triviagiveaway

import com.zendevia.channelconn.internal.LivestreamWebSocketManager
import com.zendevia.channelconn.internal.MessageObservable
import com.zendevia.channelconn.internal.entity.EntityEventRepository
import com.zendevia.channelconn.triviagiveaway.LivestreamTriviaGiveaway
import com.zendevia.channelconn.triviagiveaway.LivestreamTriviaGiveawayDataSource
import com.zendevia.channelconn.triviagiveaway.LivestreamTriviaGiveawayHighlightEvent
import com.zendevia.channelconn.triviagiveaway.LivestreamTriviaGiveawayQuestion
import com.zendevia.channelconn.triviagiveaway.LivestreamTriviaGiveawayQuestionOption
import com.zendevia.channelconn.internal.LivestreamMessage
import com.zendevia.channelconn.internal.entity.EntityChange
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LivestreamTriviaGiveawayDataSourceImpl(
    messageObservable: MessageObservable,
    livestreamEntityDataSource: EntityEventRepository,
) : LivestreamTriviaGiveawayDataSource {

    /**
     * The constructor requires the observable to be a LivestreamWebSocketManager; any other
     * implementation throws a cast exception when this object is built.
     */
    private val messageFlow = (messageObservable as LivestreamWebSocketManager).messageFlow

    /**
     * These flows are plain wrappers, so every collect call starts its own collection of
     * messageFlow instead of sharing one upstream subscription.
     */
    override val newTriviaGiveawayFlow: Flow<LivestreamTriviaGiveaway> = NewTriviaGiveawayFlow(messageFlow, this)

    override val initialTriviaGiveawaysFlow: Flow<List<LivestreamTriviaGiveaway>> =
        InitialTriviaGiveawaysFlow(messageFlow, this)

    override val triviaGiveawayHighlightEventFlow: Flow<LivestreamTriviaGiveawayHighlightEvent> =
        TriviaGiveawayHighlightEventFlow(livestreamEntityDataSource.highlightFlow, this)

    internal companion object {
        // Both the membership check and the literal comparison in the initial collector depend on
        // this list holding exactly "phx_reply".
        val REPLY_EVENTS = listOf("phx_reply")

        // Returns null only for non-trivia interactions; for trivia ones, a missing or non-String
        // id, prompt or celebration emoji makes the hard cast throw instead of returning null.
        internal fun parseGiveaway(interaction: Map<*, *>): LivestreamTriviaGiveaway? {
            // This cast runs before the type filter, so an interaction without a String
            // "interaction_type" throws rather than being skipped.
            val interactionType = interaction["interaction_type"] as String
            if (interactionType != "trivia_giveaway") {
                return null
            }

            val id = interaction["id"] as String
            val prompt = interaction["prompt"] as String
            val celebrationEmoji = interaction["giveaway_celebration_emoji"] as String
            // Decoded JSON numbers arrive as Double, so 3.0 becomes 3 and 2.7 truncates to 2; a
            // missing or non-Double value falls back to one winner.
            val winnersCount = (interaction["giveaway_winners_count"] as? Double)?.toInt() ?: 1
            val description = interaction["giveaway_description"] as? String
            val termsAndConditionsUrl = interaction["terms_and_conditions_url"] as? String
            val optionSets = interaction["option_sets"] as? List<*>

            // Each option set becomes one question; a missing "option_sets" list yields a giveaway
            // with no questions.
            val options = optionSets?.map {
                val optionSet = it as Map<*, *>
                LivestreamTriviaGiveawayQuestion(
                    optionSet["id"] as String,
                    options = (optionSet["options"] as? List<*>)?.map {
                        val option = it as Map<*, *>
                        LivestreamTriviaGiveawayQuestionOption(
                            option["text"] as String,
                            confetti = option["confetti"] as? String,
                            isCorrect = option["is_correct"] as? Boolean ?: false
                        )
                    } ?: emptyList(),
                    prompt = optionSet["prompt"] as? String
                )
            } ?: emptyList()

            return LivestreamTriviaGiveaway(
                id = id,
                prompt = prompt,
                termsAndConditions = termsAndConditionsUrl,
                description = description,
                giveawayCelebrationEmoji = celebrationEmoji,
                winnersCount = winnersCount,
                questions = options
            )
        }
    }
}

/** Maps "create_interaction" messages to new trivia giveaways. */
internal class NewTriviaGiveawayFlow(
    private val source: Flow<LivestreamMessage>,
    private val dataSource: LivestreamTriviaGiveawayDataSourceImpl,
) : Flow<LivestreamTriviaGiveaway> {
    /**
     * Each collection wraps the downstream collector in a fresh NewTriviaGiveawayCollector, so
     * every message from the source passes through its filter.
     */
    override suspend fun collect(collector: FlowCollector<LivestreamTriviaGiveaway>) {
        source.collect(NewTriviaGiveawayCollector(collector, dataSource))
    }
}

/** Maps join replies to the trivia giveaways the livestream opened with. */
internal class InitialTriviaGiveawaysFlow(
    private val source: Flow<LivestreamMessage>,
    private val dataSource: LivestreamTriviaGiveawayDataSourceImpl,
) : Flow<List<LivestreamTriviaGiveaway>> {
    /**
     * Wraps the downstream collector in a new InitialTriviaGiveawaysCollector for this collection
     * only.
     */
    override suspend fun collect(collector: FlowCollector<List<LivestreamTriviaGiveaway>>) {
        source.collect(InitialTriviaGiveawaysCollector(collector, dataSource))
    }
}

/** Maps entity changes to trivia giveaway highlight events. */
internal class TriviaGiveawayHighlightEventFlow(
    private val source: Flow<EntityChange>,
    private val dataSource: LivestreamTriviaGiveawayDataSourceImpl,
) : Flow<LivestreamTriviaGiveawayHighlightEvent> {
    /**
     * Entity changes come from the highlight flow rather than the websocket messages, each
     * collection getting its own TriviaGiveawayHighlightCollector.
     */
    override suspend fun collect(collector: FlowCollector<LivestreamTriviaGiveawayHighlightEvent>) {
        source.collect(TriviaGiveawayHighlightCollector(collector, dataSource))
    }
}
