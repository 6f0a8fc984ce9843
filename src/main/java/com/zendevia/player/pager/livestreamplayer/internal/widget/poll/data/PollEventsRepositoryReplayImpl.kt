/*
 * Turns recorded replay actions into poll events for a replayed livestream. observeEvents first
 * loads the stream's polls into polls, with any option the user selected earlier restored from the
 * data store. It then maps the replay actions flow through toPollEvent. Highlight and unhighlight
 * actions are matched to loaded polls by entity id, so actions for other ids produce nothing.
 * Interaction is refused, since a replay takes no votes.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.poll.data

import com.zendevia.common.Interaction
import com.zendevia.player.common.widget.poll.data.datastore.PollInteractedDataStore
import com.zendevia.player.common.widget.poll.domain.PollEventsRepository
import com.zendevia.player.common.widget.poll.domain.SendPollInteractionResult
import com.zendevia.player.common.widget.poll.domain.model.PollEvent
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

internal open class PollEventsRepositoryReplayImpl(
    private val streamableId: String,
    private val livestreamDetailsRepository: LivestreamDetailsRepository,
    private val pollInteractedDataStore: PollInteractedDataStore,
    private val replayActionsRepository: LivestreamReplayActionsRepository,
    private val logger: LivestreamLogger
) : PollEventsRepository {

    /**
     * Empty until loadPolls succeeds; while it is empty, every action maps to null and no poll
     * events are emitted.
     */
    internal var polls: List<Interaction.Poll> = listOf()

    private fun Interaction.Poll.copyWithSelectedOption(selectedOption: String): Interaction.Poll {
        // Every option's flag is recomputed, so only options whose text equals selectedOption end
        // up selected; if none match, all are unselected.
        val mappedOptions = options.map { option ->
            option.copy(isSelected = option.text == selectedOption)
        }
        return copy(options = mappedOptions)
    }

    private suspend fun loadPolls() {
        withContext(Dispatchers.IO) {
            when (val result = livestreamDetailsRepository.getLivestreamDetail()) {
                // A null result leaves polls unchanged, as does a failure, which is only logged.
                null -> Unit
                is LivestreamDetailResult.Failed -> {
                    logger.e(
                        message = "Error fetching livestream detail",
                        throwable = result.throwable
                    )
                }
                is LivestreamDetailResult.Success -> {
                    polls = result.livestreamDetail.interactions
                        .filterIsInstance<Interaction.Poll>()
                        .map { poll ->
                            val persistedSelectedOption = pollInteractedDataStore.getPollSelectedOption(poll.id)
                            if (persistedSelectedOption != null) {
                                poll.copyWithSelectedOption(persistedSelectedOption)
                            } else {
                                poll
                            }
                        }
                }
            }
        }
    }

    override suspend fun observeEvents(): Flow<PollEvent> {
        // Must finish before mapping starts, since mapToPollEvent looks up polls in the list this
        // fills.
        this.loadPolls()

        return replayActionsRepository.actionsFlow.mapNotNull { replayEvent ->
            replayEvent.toPollEvent()
        }
    }

    override suspend fun pollInteract(
        id: String,
        selectedOption: String
    ): SendPollInteractionResult {
        // Always throws IllegalStateException.
        error("Cannot interact with poll on replay!")
    }

    internal open fun ReplayEvent<out LivestreamReplayAction>.toPollEvent(): PollEvent? {
        return when (this) {
            is ReplayEvent.NewEvent -> {
                data.mapToPollEvent()
            }
            is ReplayEvent.ResetEvent -> {
                // A reset replays the state left by earlier actions. For [highlight p1, highlight
                // p2] it yields Ended(p2). For [highlight p1, unhighlight p1], or an empty list,
                // the cast in toLaunchedPollEvent gives null and Reset(null) is emitted.
                val latestEvent = previousData.toLaunchedPollEvent()

                latestEvent ?: PollEvent.Reset(null)
            }
        }
    }

    private fun List<LivestreamReplayAction>.toLaunchedPollEvent(): PollEvent.Poll.Ended? {
       return this.mapNotNull { row -> row.mapToPollEvent() }.lastOrNull()
            as? PollEvent.Poll.Ended
    }

    internal open fun LivestreamReplayAction.mapToPollEvent(): PollEvent? {
        return when (this) {
            is LivestreamReplayAction.HighlightEntity -> {
                // A highlighted poll is shown as ended, with its restored selection; unknown ids
                // yield null, which the flow's mapNotNull drops.
                polls.find { it.id == entity.id }?.let { poll ->
                    PollEvent.Poll.Ended(poll)
                }
            }
            is LivestreamReplayAction.UnhighlightEntity -> {
                polls.find { it.id == entity.id }?.let {
                    PollEvent.Reset(null)
                }
            }
            else -> null
        }
    }
}
