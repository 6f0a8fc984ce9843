/*
 * Turns recorded replay actions into trivia giveaway events for a livestream replay. observeEvents
 * first loads the stream's trivia giveaways into shared state, then maps each replay event against
 * that list and drops events that match no known giveaway. Highlight actions become reveal or
 * winner events, and unhighlight actions become resets. A replay reset restores the last reveal or
 * winner state found in the earlier actions. Sending answers is not supported and always throws.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.triviagiveaway.data

import com.zendevia.channelconn.LivestreamEntity
import com.zendevia.common.Interaction
import com.zendevia.player.common.widget.triviagiveaway.domain.SendTriviaGiveawayAnswerResult
import com.zendevia.player.common.widget.triviagiveaway.domain.TriviaGiveawayEventsRepository
import com.zendevia.player.common.widget.triviagiveaway.domain.model.TriviaGiveawayEvent
import com.zendevia.player.pager.livestreamplayer.internal.details.domain.LivestreamDetailsRepository
import com.zendevia.player.pager.livestreamplayer.internal.details.domain.model.LivestreamDetailResult
import com.zendevia.player.pager.livestreamplayer.internal.log.LivestreamLogger
import com.zendevia.player.pager.livestreamplayer.internal.replay.data.actions.LivestreamReplayAction
import com.zendevia.player.pager.livestreamplayer.internal.replay.domain.ReplayEvent
import com.zendevia.player.pager.livestreamplayer.internal.replay.domain.actions.LivestreamReplayActionsRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull

internal open class TriviaGiveawayEventsRepositoryReplayImpl(
    private val streamableId: String,
    private val livestreamDetailsRepository: LivestreamDetailsRepository,
    private val replayActionsRepository: LivestreamReplayActionsRepository,
    private val logger: LivestreamLogger,
) : TriviaGiveawayEventsRepository {

    /**
     * Stays empty until a successful load, and while it is empty every action maps to null, so the
     * flow emits nothing.
     */
    internal var giveaways: List<Interaction.TriviaGiveaway> = emptyList()

    private suspend fun loadGiveaways() {
        when (val livestreamDetailResult = livestreamDetailsRepository.getLivestreamDetail()) {
            // A null result or a failed result leaves the current list unchanged.
            null -> Unit
            is LivestreamDetailResult.Failed -> {
                // Could not fetch livestream details
                logger.e(
                    message = "Error fetching livestream detail",
                    throwable = livestreamDetailResult.throwable,
                )
            }

            is LivestreamDetailResult.Success -> {
                // Replaces the whole list, keeping only trivia giveaway interactions.
                giveaways = livestreamDetailResult.livestreamDetail.interactions.filterIsInstance<Interaction.TriviaGiveaway>()
            }
        }
    }

    override suspend fun observeEvents(): Flow<TriviaGiveawayEvent> {
        // Loading must finish before mapping starts, because every mapping looks up ids in
        // giveaways; each call reloads the list.
        loadGiveaways()
        return replayActionsRepository.actionsFlow.mapNotNull { it.toGiveawayEvent() }
    }

    /**
     * error() throws IllegalStateException, so callers on a replay must not offer answering.
     */
    override suspend fun sendTriviaGiveawayAnswer(
        id: String,
        answers: List<TriviaGiveawayEventsRepository.SendAnswer>,
        email: String?,
        name: String?,
    ): SendTriviaGiveawayAnswerResult = error("Cannot interact with trivia giveaway on replay!")

    // General functions
    internal open fun ReplayEvent<LivestreamReplayAction>.toGiveawayEvent(): TriviaGiveawayEvent? {
        // On a reset, previousData holds the actions before the seek point, and the latest
        // giveaway state among them is emitted, falling back to Reset(null).
        return when (this) {
            is ReplayEvent.NewEvent -> data.mapToGiveawayEvent()
            is ReplayEvent.ResetEvent -> previousData
                .toLaunchedGiveawayEvent() ?: TriviaGiveawayEvent.Reset(null)
        }
    }

    internal open fun LivestreamReplayAction.mapToGiveawayEvent(): TriviaGiveawayEvent? {
        return when (this) {
            is LivestreamReplayAction.HighlightEntity -> {
                // Matches the entity id against the loaded giveaways; an unknown id yields null,
                // and the event is dropped.
                giveaways.firstOrNull { it.id == entity.id }?.let { giveaway ->
                    when (entity) {
                        is LivestreamEntity.TriviaGiveawayRevealAnswerEntity -> {
                            TriviaGiveawayEvent.TriviaGiveaway.RevealAnswered(giveaway = giveaway)
                        }

                        is LivestreamEntity.TriviaGiveawayEntity -> {
                            // Keeps the loaded giveaway's fields but takes the winners from the
                            // highlighted entity.
                            TriviaGiveawayEvent.TriviaGiveaway.Wined(
                                giveaway = giveaway.copy(winners = entity.winners),
                            )
                        }

                        else -> null
                    }
                }
            }

            is LivestreamReplayAction.UnhighlightEntity -> {
                // Any unhighlight of a known giveaway resets, whatever the entity type.
                giveaways.firstOrNull { it.id == entity.id }?.let {
                    TriviaGiveawayEvent.Reset(null)
                }
            }

            else -> null
        }
    }

    internal open fun List<LivestreamReplayAction>.toLaunchedGiveawayEvent(): TriviaGiveawayEvent.TriviaGiveaway? {
        // Example: for [reveal g1, unhighlight g1], the last mapped event is Reset, so takeIf
        // fails and the caller emits Reset(null); for [unhighlight g1, reveal g1], RevealAnswered
        // is returned.
        return this.mapNotNull { action -> action.mapToGiveawayEvent() }.lastOrNull()
            ?.takeIf { event -> event is TriviaGiveawayEvent.TriviaGiveaway.RevealAnswered || event is TriviaGiveawayEvent.TriviaGiveaway.Wined }
            ?.let { event -> event as TriviaGiveawayEvent.TriviaGiveaway }
    }
}
