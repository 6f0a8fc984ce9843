/*
 * Turns replay actions into giveaway events for a replay, where viewers cannot answer giveaways.
 * observeEvents first loads the stream's giveaway interactions into shared state, then maps the
 * replay action flow through toGiveawayEvent. Highlight and unhighlight actions are matched by
 * entity id against that list. Reset events rebuild the state from the actions that came before
 * them.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.giveaway.data

import com.zendevia.common.Interaction
import com.zendevia.player.common.widget.giveaway.domain.GiveawayEventsRepository
import com.zendevia.player.common.widget.giveaway.domain.SendGiveawayAnswerResult
import com.zendevia.player.common.widget.giveaway.domain.model.GiveawayEvent
import com.zendevia.player.pager.livestreamplayer.internal.details.domain.LivestreamDetailsRepository
import com.zendevia.player.pager.livestreamplayer.internal.details.domain.model.LivestreamDetailResult
import com.zendevia.player.pager.livestreamplayer.internal.log.LivestreamLogger
import com.zendevia.player.pager.livestreamplayer.internal.replay.data.actions.LivestreamReplayAction
import com.zendevia.player.pager.livestreamplayer.internal.replay.domain.ReplayEvent
import com.zendevia.player.pager.livestreamplayer.internal.replay.domain.actions.LivestreamReplayActionsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull

internal open class GiveawayEventsRepositoryReplayImpl(
    private val streamableId: String,
    private val livestreamDetailsRepository: LivestreamDetailsRepository,
    private val replayActionsRepository: LivestreamReplayActionsRepository,
    private val logger: LivestreamLogger
) : GiveawayEventsRepository {

    /**
     * Holds only Giveaway interactions. While it is empty, every lookup misses and no pin or reset
     * is produced from actions.
     */
    private var giveaways: List<Interaction.Giveaway> = listOf()

    private suspend fun loadGiveaways() {
        // Fetches on the IO dispatcher. A null result keeps the current list, and a failure is
        // only logged. A success replaces the list.
        withContext(Dispatchers.IO) {
            when (val result = livestreamDetailsRepository.getLivestreamDetail()) {
                null -> Unit
                is LivestreamDetailResult.Failed ->
                    logger.e("Error fetching livestream detail", throwable = result.throwable)

                is LivestreamDetailResult.Success ->
                    giveaways = result.livestreamDetail.interactions.filterIsInstance<Interaction.Giveaway>()
            }
        }
    }

    override suspend fun observeEvents(): Flow<GiveawayEvent> {
        // Must finish before the flow is returned, or the mapping would search an empty list.
        loadGiveaways()
        return replayActionsRepository
            .actionsFlow
            .mapNotNull { event -> event.toGiveawayEvent() }
    }

    override suspend fun sendGiveawayAnswer(id: String?, email: String?, name: String?): SendGiveawayAnswerResult {
        // Answers are not possible on replay, so any call throws IllegalStateException.
        error("Cannot interact with giveaway on replay!")
    }

    /**
     * Returns null for ids not among the loaded giveaways and for any other action type.
     */
    internal fun LivestreamReplayAction.mapToGiveawayEvent(): GiveawayEvent? {
        return when (this) {
            is LivestreamReplayAction.HighlightEntity -> {
                // Emits a copy of the matched giveaway as a pin.
                giveaways
                    .firstOrNull { giveaway -> giveaway.id == entity.id }
                    ?.let { giveaway -> GiveawayEvent.Giveaway.Pinned(giveaway.copy()) }
            }

            is LivestreamReplayAction.UnhighlightEntity -> {
                // The giveaway is looked up only to check that the id is known; the emitted reset
                // carries no giveaway.
                giveaways
                    .firstOrNull { giveaway -> giveaway.id == entity.id }
                    ?.let { GiveawayEvent.Reset(null) }
            }

            else -> null
        }
    }

    /**
     * A reset restores the last pinned giveaway from previousData, or clears with Reset(null) when
     * there is none. A new event maps its single action.
     */
    internal open fun ReplayEvent<out LivestreamReplayAction>.toGiveawayEvent(): GiveawayEvent? {
        return when (this) {
            is ReplayEvent.ResetEvent -> previousData.toLaunchedGiveawayEvent() ?: GiveawayEvent.Reset(null)
            is ReplayEvent.NewEvent -> data.mapToGiveawayEvent()
        }
    }

    internal fun List<LivestreamReplayAction>.toLaunchedGiveawayEvent(): GiveawayEvent.Giveaway.Pinned? {
        // Only the last mapped action counts. For example, [Highlight A, Unhighlight A] maps to
        // [Pinned(A), Reset], and since the last one is not a pin, the result is null.
        return this
            .mapNotNull { event -> event.mapToGiveawayEvent() }
            .lastOrNull() as? GiveawayEvent.Giveaway.Pinned
    }
}
