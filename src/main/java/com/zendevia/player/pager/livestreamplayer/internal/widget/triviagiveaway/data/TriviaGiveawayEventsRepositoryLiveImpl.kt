/*
 * Turns livestream trivia giveaway data and highlight events into TriviaGiveawayEvent values for
 * the player, and submits viewer answers. Giveaways from the initial list and from the
 * new-giveaway stream are merged, stored in a set, and combined with the highlight event stream.
 * Each highlight event is then matched to a stored giveaway by entity id and mapped to Launched,
 * Answered, Ended, Wined, RevealAnswered or Reset. The answered data store is shared:
 * sendTriviaGiveawayAnswer writes to it, and launch and reset mapping read it to choose Answered
 * over Launched.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.triviagiveaway.data

import com.zendevia.channelconn.LivestreamEntity
import com.zendevia.channelconn.triviagiveaway.LivestreamTriviaGiveaway
import com.zendevia.channelconn.triviagiveaway.LivestreamTriviaGiveawayDataSource
import com.zendevia.channelconn.triviagiveaway.LivestreamTriviaGiveawayHighlightEvent
import com.zendevia.common.Interaction
import com.zendevia.player.common.widget.triviagiveaway.data.datastore.TriviaGiveawayAnsweredDataStore
import com.zendevia.player.common.widget.triviagiveaway.data.model.TriviaGiveawayInteractionResult
import com.zendevia.player.common.widget.triviagiveaway.data.service.TriviaGiveawayInteractionService
import com.zendevia.player.common.widget.triviagiveaway.domain.SendTriviaGiveawayAnswerResult
import com.zendevia.player.common.widget.triviagiveaway.domain.TriviaGiveawayEventsRepository
import com.zendevia.player.common.widget.triviagiveaway.domain.model.TriviaGiveawayEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

internal class TriviaGiveawayEventsRepositoryLiveImpl(
    private val livestreamGiveawayDataSource: LivestreamTriviaGiveawayDataSource,
    private val interactionService: TriviaGiveawayInteractionService,
    private val dataStore: TriviaGiveawayAnsweredDataStore,
) : TriviaGiveawayEventsRepository {

    /**
     * Emits a whole list from the initial stream and a one-element list for each new giveaway, so
     * downstream code always gets a list.
     */
    private val giveawaysFlow: Flow<List<LivestreamTriviaGiveaway>>
    /**
     * Stores giveaways across all emissions and all observeEvents collections; it is never
     * cleared, and equal entries are kept once.
     */
    private val giveaways = mutableSetOf<LivestreamTriviaGiveaway>()

    init {
        // merge passes emissions from both streams through as they arrive, so neither stream waits
        // for the other.
        giveawaysFlow = merge(
            livestreamGiveawayDataSource.initialTriviaGiveawaysFlow,
            livestreamGiveawayDataSource.newTriviaGiveawayFlow.map { listOf(it) },
        )
    }

    /**
     * combine emits only after both streams have emitted once, then again whenever either one
     * emits, pairing the latest values. A highlight event that arrives before any giveaway is
     * therefore held back, and a later giveaway re-maps the last highlight event against the
     * larger set. Mappings that return null are dropped by filterNotNull.
     */
    override suspend fun observeEvents(): Flow<TriviaGiveawayEvent> {
        return giveawaysFlow
            .combine(livestreamGiveawayDataSource.triviaGiveawayHighlightEventFlow) { newGiveaways, event ->
                giveaways.addAll(newGiveaways)
                // Takes a snapshot so the mapping works on a fixed list while the set may grow on
                // later emissions.
                val currentValues = giveaways.toList()
                toGiveawayEvent(event, currentValues)
            }
            .filterNotNull()
    }

    /**
     * Returns null, so observeEvents drops the event, when the event has no entity or when no
     * stored giveaway has its id.
     */
    private fun toGiveawayResetEvent(
        event: LivestreamTriviaGiveawayHighlightEvent.ResetEvent,
        giveaways: List<LivestreamTriviaGiveaway>,
    ): TriviaGiveawayEvent? {
        val giveaway = event.giveawayEntity?.let { entity ->
            toTriviaGiveaway(entity, giveaways)
        }
        return if (giveaway != null) {
            // Chooses by entity type. Only the TriviaGiveawayEntity case wraps the result in
            // Reset; the other two return the bare giveaway event.
            when (event.giveawayEntity) {
                is LivestreamEntity.TriviaGiveawayEntity -> {
                    TriviaGiveawayEvent.Reset(
                        pinnedGiveaway = if (giveaway.winners == null) {
                            if (dataStore.isGiveawayAnswered(id = giveaway.id)) {
                                TriviaGiveawayEvent.TriviaGiveaway.Answered(giveaway = giveaway)
                            } else {
                                TriviaGiveawayEvent.TriviaGiveaway.Launched(giveaway = giveaway)
                            }
                        } else {
                            TriviaGiveawayEvent.TriviaGiveaway.Wined(giveaway = giveaway)
                        },
                    )
                }

                is LivestreamEntity.TriviaGiveawayQuestionEntity -> {
                    // A question entity always resolves with empty winners, so only the answered
                    // flag decides between Answered and Launched.
                    if (dataStore.isGiveawayAnswered(id = giveaway.id)) {
                        TriviaGiveawayEvent.TriviaGiveaway.Answered(giveaway = giveaway)
                    } else {
                        TriviaGiveawayEvent.TriviaGiveaway.Launched(giveaway = giveaway)
                    }
                }

                is LivestreamEntity.TriviaGiveawayRevealAnswerEntity -> {
                    TriviaGiveawayEvent.TriviaGiveaway.RevealAnswered(giveaway = giveaway)
                }

                else -> null
            }
        } else {
            null
        }
    }

    /**
     * Unlike the Reset and Ended cases, a giveaway that cannot be found yields Reset(null), which
     * clears the pinned state instead of dropping the event.
     */
    private fun toGiveawayLaunchEvent(
        event: LivestreamTriviaGiveawayHighlightEvent.SingleEvent.Launched,
        giveaways: List<LivestreamTriviaGiveaway>,
    ): TriviaGiveawayEvent {
        val giveaway = toTriviaGiveaway(giveawayEntity = event.giveawayEntity, giveaways = giveaways)
        if (giveaway != null) {
            return if (dataStore.isGiveawayAnswered(id = giveaway.id)) {
                TriviaGiveawayEvent.TriviaGiveaway.Answered(giveaway = giveaway)
            } else {
                TriviaGiveawayEvent.TriviaGiveaway.Launched(
                    giveaway = giveaway,
                )
            }
        }
        return TriviaGiveawayEvent.Reset(pinnedGiveaway = null)
    }

    /**
     * Returns null when the giveaway cannot be found, so observeEvents filters the event out
     * rather than resetting.
     */
    private fun toGiveawayEndedEvent(
        event: LivestreamTriviaGiveawayHighlightEvent.SingleEvent.Ended, giveaways: List<LivestreamTriviaGiveaway>,
    ): TriviaGiveawayEvent.TriviaGiveaway.Ended? {
        return toTriviaGiveaway(
            giveawayEntity = event.giveawayEntity,
            giveaways = giveaways,
        )?.let { triviaGiveaway ->
            TriviaGiveawayEvent.TriviaGiveaway.Ended(giveaway = triviaGiveaway)
        }
    }

    private fun toGiveawayWinedEvent(
        event: LivestreamTriviaGiveawayHighlightEvent.SingleEvent.Wined,
        giveaways: List<LivestreamTriviaGiveaway>,
    ): TriviaGiveawayEvent {
        // Same fallback as launch: an unknown giveaway turns into Reset(null).
        toTriviaGiveaway(giveawayEntity = event.giveawayEntity, giveaways = giveaways)?.let { giveaway ->
            return TriviaGiveawayEvent.TriviaGiveaway.Wined(
                giveaway = giveaway,
            )
        }
        return TriviaGiveawayEvent.Reset(null)
    }

    private fun toGiveawayRevealAnswerEvent(
        event: LivestreamTriviaGiveawayHighlightEvent.SingleEvent.RevealAnswer,
        giveaways: List<LivestreamTriviaGiveaway>,
    ): TriviaGiveawayEvent {
        // Forces isRevealedAnswer to true with copy, because toTriviaGiveaway sets that flag only
        // for reveal-answer entities; a TriviaGiveawayEntity carried by this event is still marked
        // revealed.
        toTriviaGiveaway(giveawayEntity = event.giveawayEntity, giveaways = giveaways)?.let { giveaway ->
            return TriviaGiveawayEvent.TriviaGiveaway.RevealAnswered(giveaway.copy(isRevealedAnswer = true))
        }
        return TriviaGiveawayEvent.Reset(null)
    }

    /**
     * Sends each highlight event type to its mapper; any other event type gives null and is
     * dropped downstream.
     */
    private fun toGiveawayEvent(
        event: LivestreamTriviaGiveawayHighlightEvent,
        giveaways: List<LivestreamTriviaGiveaway>,
    ): TriviaGiveawayEvent? {
        return when (event) {
            is LivestreamTriviaGiveawayHighlightEvent.ResetEvent -> {
                toGiveawayResetEvent(
                    event = event,
                    giveaways = giveaways,
                )
            }

            is LivestreamTriviaGiveawayHighlightEvent.SingleEvent.Launched -> {
                toGiveawayLaunchEvent(
                    event = event,
                    giveaways = giveaways,
                )
            }

            is LivestreamTriviaGiveawayHighlightEvent.SingleEvent.Ended -> {
                toGiveawayEndedEvent(event = event, giveaways = giveaways)
            }

            is LivestreamTriviaGiveawayHighlightEvent.SingleEvent.Wined -> {
                toGiveawayWinedEvent(
                    event = event,
                    giveaways = giveaways,
                )
            }

            is LivestreamTriviaGiveawayHighlightEvent.SingleEvent.RevealAnswer -> {
                toGiveawayRevealAnswerEvent(
                    event = event,
                    giveaways = giveaways,
                )
            }

            else -> null
        }
    }

    /**
     * Finds the first giveaway with a matching id. TriviaGiveawayEntity passes its own winners
     * through, the question and reveal-answer entities pass an empty list, and the reveal-answer
     * entity also sets isRevealAnswer. Other entity types, or no id match, give null.
     */
    private fun toTriviaGiveaway(
        giveawayEntity: LivestreamEntity,
        giveaways: List<LivestreamTriviaGiveaway>,
    ): Interaction.TriviaGiveaway? {
        return when (giveawayEntity) {
            is LivestreamEntity.TriviaGiveawayEntity -> {
                giveaways.find { it.id == giveawayEntity.id }
                    ?.toLivestreamTriviaGiveaway(
                        winners = giveawayEntity.winners,
                    )
            }

            is LivestreamEntity.TriviaGiveawayQuestionEntity -> {
                giveaways.find { it.id == giveawayEntity.id }?.toLivestreamTriviaGiveaway(winners = emptyList())
            }

            is LivestreamEntity.TriviaGiveawayRevealAnswerEntity -> {
                giveaways.find { it.id == giveawayEntity.id }
                    ?.toLivestreamTriviaGiveaway(winners = emptyList(), isRevealAnswer = true)
            }

            else -> null
        }
    }

    /**
     * Null email or name is sent as an empty string.
     */
    override suspend fun sendTriviaGiveawayAnswer(
        id: String,
        answers: List<TriviaGiveawayEventsRepository.SendAnswer>,
        email: String?,
        name: String?,
    ): SendTriviaGiveawayAnswerResult {
        // The giveaway is marked answered once the submission succeeds or is reported as already
        // answered. Later Launched and Reset events then report Answered.
        return when (val result = interactionService.submitInteraction(id, answers, email.orEmpty(), name.orEmpty())) {
            is TriviaGiveawayInteractionResult.Success -> {
                dataStore.storeGiveawayAnswered(id = id)
                SendTriviaGiveawayAnswerResult.Success
            }
            is TriviaGiveawayInteractionResult.AlreadyAnswered -> {
                dataStore.storeGiveawayAnswered(id = id)
                SendTriviaGiveawayAnswerResult.AlreadyAnswered
            }
            is TriviaGiveawayInteractionResult.Failure -> {
                // Nothing is stored on failure, so the giveaway can be answered again. A missing
                // throwable or message becomes "Unknown error".
                SendTriviaGiveawayAnswerResult.Failed(result.throwable?.message ?: "Unknown error")
            }
        }
    }

    companion object {

        /**
         * Copies the data-source giveaway into the player's Interaction model, with the winners
         * and reveal flag supplied by the caller. A null question prompt becomes an empty string,
         * and isRevealAnswer defaults to false.
         */
        private fun LivestreamTriviaGiveaway.toLivestreamTriviaGiveaway(
            winners: List<String>?,
            isRevealAnswer: Boolean = false,
        ): Interaction.TriviaGiveaway {
            return Interaction.TriviaGiveaway(
                id = id,
                prompt = prompt,
                winners = winners,
                giveawayCelebrationEmoji = giveawayCelebrationEmoji,
                termsAndConditions = termsAndConditions,
                winnersCount = winnersCount,
                questions = questions.map { question ->
                    Interaction.TriviaGiveaway.TriviaGiveawayQuestion(
                        id = question.id,
                        prompt = question.prompt ?: "",
                        options = question.options.map { option ->
                            Interaction.TriviaGiveaway.TriviaGiveawayQuestionOption(
                                text = option.text,
                                confetti = option.confetti,
                                isCorrect = option.isCorrect,
                            )
                        },
                    )
                },
                isRevealedAnswer = isRevealAnswer,
            )
        }
    }
}
