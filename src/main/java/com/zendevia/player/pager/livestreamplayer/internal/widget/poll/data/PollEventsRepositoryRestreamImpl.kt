/*
 * Turns replayed livestream actions into poll events and submits poll answers for a restreamed
 * broadcast, building on the replay implementation it extends. Highlight and unhighlight actions
 * are matched against the inherited `polls` list, so only known polls produce events. When replay
 * resets, the state is rebuilt from the actions already played. Answers go to the interaction
 * service, and on success or an already-answered reply the chosen option is also written to the
 * data store, which is the same instance passed to the superclass.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.poll.data

import com.zendevia.player.common.widget.poll.data.datastore.PollInteractedDataStore
import com.zendevia.player.common.widget.poll.data.model.PollSubmitResult
import com.zendevia.player.common.widget.poll.data.service.PollInteractionService
import com.zendevia.player.common.widget.poll.domain.SendPollInteractionResult
import com.zendevia.player.common.widget.poll.domain.model.PollEvent
import com.zendevia.player.pager.livestreamplayer.internal.details.domain.LivestreamDetailsRepository
import com.zendevia.player.pager.livestreamplayer.internal.log.LivestreamLogger
import com.zendevia.player.pager.livestreamplayer.internal.replay.data.actions.LivestreamReplayAction
import com.zendevia.player.pager.livestreamplayer.internal.replay.domain.ReplayEvent
import com.zendevia.player.pager.livestreamplayer.internal.replay.domain.actions.LivestreamReplayActionsRepository

internal class PollEventsRepositoryRestreamImpl(
    streamableId: String,
    livestreamDetailsRepository: LivestreamDetailsRepository,
    private val interactionService: PollInteractionService,
    private val pollInteractedDataStore: PollInteractedDataStore,
    replayActionsRepository: LivestreamReplayActionsRepository,
    logger: LivestreamLogger
) : PollEventsRepositoryReplayImpl(
    streamableId,
    livestreamDetailsRepository,
    pollInteractedDataStore,
    replayActionsRepository,
    logger
) {

    /**
     * Only highlight and unhighlight actions map to events; every other action type yields null
     * and is dropped by callers that use mapNotNull.
     */
    override fun LivestreamReplayAction.mapToPollEvent(): PollEvent? {
        return when (this) {
            is LivestreamReplayAction.HighlightEntity -> {
                // An action whose entity id is not in `polls` yields null rather than an event.
                val entity = polls.find { it.id == this.entity.id }
                if (entity != null) {
                    val question = entity
                    PollEvent.Poll.Launched(question)
                } else {
                    null
                }
            }

            is LivestreamReplayAction.UnhighlightEntity -> {
                val entity = polls.find { it.id == this.entity.id }
                if (entity != null) {
                    // The reset carries no poll id, so unhighlighting any known poll clears
                    // whatever poll is shown.
                    PollEvent.Reset(null)
                } else {
                    null
                }
            }

            else -> null
        }
    }

    /**
     * The last mapped event decides the result. For example, [Highlight A, Unhighlight A] maps to
     * [Launched A, Reset], the cast of Reset fails, and the result is null; [Highlight A,
     * Highlight B] gives Launched B.
     */
    private fun List<LivestreamReplayAction>.toLaunchedPollEvent(): PollEvent.Poll.Launched? {
        return mapNotNull { it.mapToPollEvent() }
            .lastOrNull() as? PollEvent.Poll.Launched
    }

    override suspend fun pollInteract(
        id: String,
        selectedOption: String
    ): SendPollInteractionResult {
        // An unknown id fails at once without calling the interaction service.
        val entity = polls.find { it.id == id }
        return if (entity != null) {
            when (val result = interactionService.submitInteraction(entity, selectedOption)) {
                is PollSubmitResult.Success -> {
                    pollInteractedDataStore.storePollSelectedOption(id, selectedOption)
                    SendPollInteractionResult.Success
                }
                is PollSubmitResult.AlreadyAnswered -> {
                    // The option is stored here too, so the local record matches a poll the server
                    // already counts as answered.
                    pollInteractedDataStore.storePollSelectedOption(id, selectedOption)
                    SendPollInteractionResult.AlreadyAnswered
                }
                is PollSubmitResult.Failed -> {
                    // Falls back to "Unknown error" when the throwable or its message is null.
                    SendPollInteractionResult.Failed(result.throwable?.message ?: "Unknown error")
                }
            }
        } else {
            SendPollInteractionResult.Failed("Question not found")
        }
    }

    override fun ReplayEvent<out LivestreamReplayAction>.toPollEvent(): PollEvent? {
        return when (this) {
            is ReplayEvent.NewEvent -> data.mapToPollEvent()
            is ReplayEvent.ResetEvent -> {
                // After a reset, the poll still launched at that point in the replay is shown
                // again; if there is none, the view is cleared.
                val latest = previousData.toLaunchedPollEvent()
                latest ?: PollEvent.Reset(null)
            }
        }
    }
}
