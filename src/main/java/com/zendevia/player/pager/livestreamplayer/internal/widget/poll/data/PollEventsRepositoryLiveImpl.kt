/*
 * Turns a livestream's poll data source into domain poll events and forwards poll votes. Initial
 * and newly published polls are merged into one stream and gathered into an in-memory set. Each
 * time either that stream or the highlight stream emits, combine pairs the latest value of both,
 * and the highlight event is mapped against every poll seen so far. Highlight tallies take
 * precedence over a poll's own tallies, and the locally stored option marks which option is
 * selected. Votes are stored locally before they are sent, and a failed send does not remove them.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.poll.data

import com.zendevia.channelconn.LivestreamEntity
import com.zendevia.channelconn.poll.LivestreamPoll
import com.zendevia.channelconn.poll.LivestreamPollDataSource
import com.zendevia.channelconn.poll.LivestreamPollHighlightEvent
import com.zendevia.channelconn.poll.LivestreamPollInteractResult
import com.zendevia.channelconn.poll.LivestreamPollOption
import com.zendevia.channelconn.poll.LivestreamPollTally
import com.zendevia.common.Interaction
import com.zendevia.player.common.widget.poll.data.datastore.PollInteractedDataStore
import com.zendevia.player.common.widget.poll.domain.PollEventsRepository
import com.zendevia.player.common.widget.poll.domain.SendPollInteractionResult
import com.zendevia.player.common.widget.poll.domain.model.PollEvent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

internal class PollEventsRepositoryLiveImpl(
    private val livestreamPollDataSource: LivestreamPollDataSource,
    private val dataStore: PollInteractedDataStore,
) : PollEventsRepository {

    /**
     * Grows for the repository's lifetime and is never cleared; lookups match by id with find, so
     * the first inserted poll with that id wins.
     */
    private val polls = mutableSetOf<LivestreamPoll>()
    /**
     * Shared by every collection of observeEvents, so a poll that ended in one collection is
     * suppressed in later ones.
     */
    private val unHighlightedPollIds = mutableSetOf<String>()
    /**
     * Single new polls are wrapped in one-element lists so both sources emit the same type.
     */
    private val pollsFlow = merge(
        livestreamPollDataSource.initialPollsFlow,
        livestreamPollDataSource.newPollFlow.map { listOf(it) }
    )

    override suspend fun observeEvents(): Flow<PollEvent> {
        return combine(
            pollsFlow,
            livestreamPollDataSource.pollHighlightEventFlow,
        ) { livestreamPolls, pollHighlightEvent ->
            polls.addAll(livestreamPolls)
            // Because combine re-runs on either input, a later poll re-maps the last highlight
            // event; for example, a Highlighted event for an unknown poll first yields
            // Reset(null), then Launched once that poll arrives.
            pollHighlightEvent.toPollEvent(polls.toList())
        }.filterNotNull()
    }

    override suspend fun pollInteract(id: String, selectedOption: String): SendPollInteractionResult {
        dataStore.storePollSelectedOption(id, selectedOption)
        // No connection and timeout failures get fixed messages, while an unknown error passes its
        // cause through.
        return when (val result = livestreamPollDataSource.pollInteract(id, selectedOption)) {
            LivestreamPollInteractResult.Failure.NoConnection -> SendPollInteractionResult.Failed("No connection")
            is LivestreamPollInteractResult.Failure.UnknownError -> SendPollInteractionResult.Failed(result.cause)
            LivestreamPollInteractResult.Failure.TimeOut -> SendPollInteractionResult.Failed("Time out")
            LivestreamPollInteractResult.Success -> SendPollInteractionResult.Success
        }
    }

    private fun LivestreamPollHighlightEvent.toPollEvent(polls: List<LivestreamPoll>): PollEvent? {
        // Event kinds not listed here map to null, and filterNotNull drops them.
        return when (this) {
            is LivestreamPollHighlightEvent.SingleEvent.Highlighted -> this.toPollLaunchedEvent(polls)
            is LivestreamPollHighlightEvent.SingleEvent.UnHighlighted -> this.toPollEndedEvent(polls)
            is LivestreamPollHighlightEvent.ResetEvent -> this.toPollResetEvent(polls)
            else -> null
        }
    }

    private fun LivestreamPollHighlightEvent.SingleEvent.Highlighted.toPollLaunchedEvent(
        polls: List<LivestreamPoll>,
    ): PollEvent {
        val pollSelectedOption = dataStore.getPollSelectedOption(pollEntity.id)
        val poll = pollEntity.toPoll(polls, pollSelectedOption)
        // The result is null when the entity is not a PollEntity or its id is not among the known
        // polls.
        return if (poll != null) {
            PollEvent.Poll.Launched(poll)
        } else {
            PollEvent.Reset(null)
        }
    }

    private fun LivestreamPollHighlightEvent.SingleEvent.UnHighlighted.toPollEndedEvent(
        polls: List<LivestreamPoll>,
    ): PollEvent? {
        // A poll emits its ended event only once
        return if (unHighlightedPollIds.contains(pollEntity.id)) {
            null
        } else {
            // The id is recorded before the lookup, so an unhighlight for a poll not yet known is
            // consumed and never reported later.
            unHighlightedPollIds.add(pollEntity.id)
            val pollSelectedOption = dataStore.getPollSelectedOption(pollEntity.id)
            pollEntity.toPoll(polls, pollSelectedOption)?.let { poll ->
                PollEvent.Poll.Ended(poll)
            }
        }
    }

    private fun LivestreamPollHighlightEvent.ResetEvent.toPollResetEvent(polls: List<LivestreamPoll>): PollEvent.Reset {
        // With no highlighted entity, both values stay null and the result is Reset(null).
        val pollSelectedOption = highlightedPollEntity?.id?.let {
            dataStore.getPollSelectedOption(it)
        }
        val poll = highlightedPollEntity?.toPoll(polls, pollSelectedOption)?.let { poll ->
            PollEvent.Poll.Launched(poll)
        }
        return PollEvent.Reset(poll)
    }

    private fun LivestreamEntity.toPoll(
        polls: List<LivestreamPoll>,
        pollSelectedOption: String?,
    ): Interaction.Poll? {
        return if (this is LivestreamEntity.PollEntity) {
            val poll = polls.find { it.id == this.id }
            poll?.toLivestreamPoll(
                highlightTally = this.tally,
                pollSelectedOption = pollSelectedOption
            )
        } else {
            null
        }
    }

    private fun LivestreamPoll.toLivestreamPoll(
        highlightTally: LivestreamPollTally?,
        pollSelectedOption: String?,
    ): Interaction.Poll {
        // Tallies are keyed by option text. With highlight tallies {Yes: 5} and poll tallies {Yes:
        // 2, No: 3}, Yes gets 5 and No gets 3, and an option missing from both gets 0.
        return Interaction.Poll(
            id = this.id,
            prompt = this.prompt,
            options = this.options.map { livestreamPollOption ->
                val optionTally = highlightTally?.tallies?.get(livestreamPollOption.text)
                    ?: this.tally.tallies[livestreamPollOption.text] ?: 0
                // An option is selected only when its text equals the stored option; a null
                // selection marks none.
                livestreamPollOption.toLivestreamPollOption(
                    tally = optionTally,
                    isSelected = pollSelectedOption == livestreamPollOption.text
                )
            },
            total = highlightTally?.total ?: this.tally.total,
        )
    }

    private fun LivestreamPollOption.toLivestreamPollOption(tally: Int, isSelected: Boolean): Interaction.Poll.PollOption {
        return Interaction.Poll.PollOption(
            text = this.text,
            tally = tally,
            isSelected = isSelected,
        )
    }
}
