/*
 * Serves one poll per video. observeEvents loads the feed element, takes its first poll, applies
 * the viewer's stored pick and publishes the poll on a state flow. pollInteract submits a vote for
 * that same poll, so observeEvents must run first. When the vote succeeds or was already answered,
 * the pick is stored and published again, so observers see it marked. Both methods do their work
 * on Dispatchers.IO.
 */
package com.zendevia.player.common.widget.poll.data

import com.zendevia.common.Interaction
import com.zendevia.common.feed.Video
import com.zendevia.player.common.PlayerFeedElementRepository
import com.zendevia.player.common.internal.log.PlayerLogger
import com.zendevia.player.common.widget.poll.data.datastore.PollInteractedDataStore
import com.zendevia.player.common.widget.poll.data.model.PollSubmitResult
import com.zendevia.player.common.widget.poll.data.service.PollInteractionService
import com.zendevia.player.common.widget.poll.domain.PollEventsRepository
import com.zendevia.player.common.widget.poll.domain.SendPollInteractionResult
import com.zendevia.player.common.widget.poll.domain.model.PollEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.withContext

/** The first poll of a video, with the option the viewer picked before marked selected. */
internal class PollEventsRepositoryVideoImpl(
    private val videoId: String,
    private val playerFeedElementRepository: PlayerFeedElementRepository,
    private val interactionService: PollInteractionService,
    private val dataStore: PollInteractedDataStore,
    private val logger: PlayerLogger,
) : PollEventsRepository {

    /**
     * Set by observeEvents; it stays null until then, and also when the video has no poll.
     */
    private var poll: Interaction.Poll? = null
    /**
     * Starts as null, which filterNotNull hides, so collectors get nothing until observeEvents
     * publishes.
     */
    private val pollEvents = MutableStateFlow<PollEvent?>(null)

    override suspend fun observeEvents(): Flow<PollEvent> = withContext(Dispatchers.IO) {
        val video = playerFeedElementRepository.getFeedElementById(videoId) as? Video
        // Only the first poll is used. A stored pick is applied with withSelected; with none
        // stored, the poll passes through unchanged.
        val poll = video?.interactions?.filterIsInstance<Interaction.Poll>()?.firstOrNull()
            ?.let { poll -> dataStore.getPollSelectedOption(poll.id)?.let { poll.withSelected(it) } ?: poll }
        this@PollEventsRepositoryVideoImpl.poll = poll
        // A video without a poll, or an element that is not a Video, publishes Reset(null).
        pollEvents.value = if (poll == null) PollEvent.Reset(null) else PollEvent.Poll.Launched(poll)
        pollEvents.filterNotNull()
    }

    override suspend fun pollInteract(id: String, selectedOption: String): SendPollInteractionResult =
        withContext(Dispatchers.IO) {
            // Rejects any id other than the cached poll's, and any call made before observeEvents.
            val poll = poll?.takeIf { it.id == id }
                ?: return@withContext SendPollInteractionResult.Failed("Poll not found")
            when (val result = interactionService.submitInteraction(poll, selectedOption)) {
                // AlreadyAnswered also keeps the vote: the pick is still stored and shown, and
                // only the returned result differs.
                PollSubmitResult.Success, PollSubmitResult.AlreadyAnswered -> {
                    dataStore.storePollSelectedOption(id, selectedOption)
                    pollEvents.value = PollEvent.Poll.Launched(poll.withSelected(selectedOption))
                    if (result == PollSubmitResult.Success) SendPollInteractionResult.Success
                    else SendPollInteractionResult.AlreadyAnswered
                }
                is PollSubmitResult.Failed -> {
                    logger.e("Poll answer failed", result.throwable)
                    // Failed may carry no throwable, or one without a message; the cause then
                    // reads "Unknown error".
                    SendPollInteractionResult.Failed(result.throwable?.message ?: "Unknown error")
                }
            }
        }

    /**
     * Marks only the options whose text equals the pick. For options A and B with pick "B", A ends
     * up unselected and B selected; a pick that matches no text clears them all.
     */
    private fun Interaction.Poll.withSelected(option: String) =
        copy(options = options.map { it.copy(isSelected = it.text == option) })
}
