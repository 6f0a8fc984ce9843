/*
 * Translates entity highlight changes into trivia giveaway highlight events for the downstream
 * collector. Single highlight and unhighlight changes map to one-off events depending on the
 * entity kind, while a full highlighted-entities snapshot maps to a reset event carrying one
 * chosen entity. Every other change kind, and any entity that is not trivia related, produces
 * nothing, so downstream sees only trivia events.
 */
package com.zendevia.channelconn.internal.triviagiveaway

import com.zendevia.channelconn.LivestreamEntity
import com.zendevia.channelconn.internal.entity.ClearedEvent
import com.zendevia.channelconn.internal.entity.EmptyEntityEvent
import com.zendevia.channelconn.internal.entity.EntityChange
import com.zendevia.channelconn.internal.entity.EntityHighlightedEvent
import com.zendevia.channelconn.internal.entity.EntityIgnored
import com.zendevia.channelconn.internal.entity.EntityUnhighlightedEvent
import com.zendevia.channelconn.internal.entity.EntityUpdated
import com.zendevia.channelconn.internal.entity.HighlightedEntitiesEvent
import com.zendevia.channelconn.triviagiveaway.LivestreamTriviaGiveawayHighlightEvent
import kotlinx.coroutines.flow.FlowCollector

internal class TriviaGiveawayHighlightCollector(
    private val collector: FlowCollector<LivestreamTriviaGiveawayHighlightEvent>,
    private val dataSource: LivestreamTriviaGiveawayDataSourceImpl
) : FlowCollector<EntityChange> {

    /**
     * The when covers each EntityChange subtype explicitly and returns null wherever no trivia
     * event applies; a null result skips the emit at the end.
     */
    override suspend fun emit(value: EntityChange) {
        val triviaGiveawayEvent = when (value) {
            is EmptyEntityEvent -> null
            is EntityHighlightedEvent -> {
                // Highlighting a question means launch, highlighting a reveal-answer entity means
                // reveal, and highlighting the giveaway entity itself maps to Wined.
                when (val entity = value.entity) {
                    is LivestreamEntity.TriviaGiveawayQuestionEntity -> LivestreamTriviaGiveawayHighlightEvent.SingleEvent.Launched(entity)
                    is LivestreamEntity.TriviaGiveawayRevealAnswerEntity -> LivestreamTriviaGiveawayHighlightEvent.SingleEvent.RevealAnswer(entity)
                    is LivestreamEntity.TriviaGiveawayEntity -> LivestreamTriviaGiveawayHighlightEvent.SingleEvent.Wined(entity)
                    else -> null
                }
            }
            is ClearedEvent -> null
            is EntityIgnored -> null
            is EntityUnhighlightedEvent -> {
                // Only unhighlighting the giveaway entity ends it; unhighlighting a question or
                // reveal-answer entity emits nothing.
                when (val entity = value.entity) {
                    is LivestreamEntity.TriviaGiveawayEntity -> LivestreamTriviaGiveawayHighlightEvent.SingleEvent.Ended(entity)
                    else -> null
                }
            }
            is EntityUpdated -> null
            is HighlightedEntitiesEvent -> {
                // Reset to the first highlighted giveaway, else revealed answer, else question
                val entities = value.highlightedEntities
                // For example, a snapshot holding a question and a reveal-answer entity but no
                // giveaway entity resets to that reveal-answer entity; an empty snapshot yields
                // null.
                when {
                    // The any check guarantees that filterIsInstance finds a match, so first() has
                    // an element to return in this branch.
                    entities.any { it is LivestreamEntity.TriviaGiveawayEntity } ->
                        LivestreamTriviaGiveawayHighlightEvent.ResetEvent(
                            entities.filterIsInstance<LivestreamEntity.TriviaGiveawayEntity>().first()
                        )
                    entities.any { it is LivestreamEntity.TriviaGiveawayRevealAnswerEntity } ->
                        LivestreamTriviaGiveawayHighlightEvent.ResetEvent(
                            entities.filterIsInstance<LivestreamEntity.TriviaGiveawayRevealAnswerEntity>().first()
                        )
                    entities.any { it is LivestreamEntity.TriviaGiveawayQuestionEntity } ->
                        LivestreamTriviaGiveawayHighlightEvent.ResetEvent(
                            entities.filterIsInstance<LivestreamEntity.TriviaGiveawayQuestionEntity>().first()
                        )
                    else -> null
                }
            }
        }

        // Emission suspends until the downstream collector has handled the event, so the upstream
        // entity flow waits for it.
        triviaGiveawayEvent?.let { collector.emit(it) }
    }
}
