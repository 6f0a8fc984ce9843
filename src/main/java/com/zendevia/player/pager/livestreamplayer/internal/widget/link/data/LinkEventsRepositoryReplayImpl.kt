/*
 * Turns replayed livestream actions into link events for a replay player. observeEvents first
 * loads the stream's link interactions into the links field, then maps each item of the replay
 * actions flow, dropping any that yield no event. A new event maps one action to a single or
 * multiple highlight or unhighlight, and a reset event rebuilds the highlighted set from the
 * earlier actions. Every lookup reads links, so loading has to finish before mapping starts.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.link.data

import com.zendevia.channelconn.LivestreamEntity
import com.zendevia.common.Interaction
import com.zendevia.player.common.widget.link.domain.LinkEventsRepository
import com.zendevia.player.common.widget.link.domain.model.LinkEvent
import com.zendevia.player.pager.livestreamplayer.internal.details.domain.LivestreamDetailsRepository
import com.zendevia.player.pager.livestreamplayer.internal.details.domain.model.LivestreamDetailResult
import com.zendevia.player.pager.livestreamplayer.internal.log.LivestreamLogger
import com.zendevia.player.pager.livestreamplayer.internal.replay.data.actions.LivestreamReplayAction
import com.zendevia.player.pager.livestreamplayer.internal.replay.domain.ReplayEvent
import com.zendevia.player.pager.livestreamplayer.internal.replay.domain.actions.LivestreamReplayActionsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull

internal class LinkEventsRepositoryReplayImpl(
    private val streamableId: String,
    private val livestreamDetailsRepository: LivestreamDetailsRepository,
    private val replayActionsRepository: LivestreamReplayActionsRepository,
    private val logger: LivestreamLogger,
) : LinkEventsRepository {

    /**
     * Stays empty until loadLinks gets a successful detail result; while empty, every action maps
     * to null.
     */
    private var links: List<Interaction.Link> = emptyList()

    private suspend fun loadLinks() {
        when (val result = livestreamDetailsRepository.getLivestreamDetail()) {
            // A null result leaves links unchanged.
            null -> Unit
            is LivestreamDetailResult.Failed -> {
                logger.e("Error fetching livestream detail", throwable = result.throwable)
            }

            is LivestreamDetailResult.Success -> {
                // Keeps only the Link interactions, so other interaction kinds never match an
                // action.
                links = result.livestreamDetail.interactions.filter { it is Interaction.Link }.map { it as Interaction.Link }
            }
        }
    }

    private fun LivestreamReplayAction.mapToLinkEvent(): LinkEvent? {
        return when (this) {
            is LivestreamReplayAction.HighlightEntity -> {
                // An id not found in links makes the whole mapping return null, so the action is
                // dropped.
                LinkEvent.SingleLink.Highlighted(links.find { it.id == this.entity.id }?.copy(entity.id)
                    ?: return null)
            }

            is LivestreamReplayAction.UnhighlightEntity -> {
                LinkEvent.SingleLink.UnHighlighted(links.find { it.id == this.entity.id }?.copy(entity.id)
                    ?: return null)
            }

            is LivestreamReplayAction.MultiHighlightEntity -> {
                // This local shadows the field; the entities that are not link entities or have no
                // known link are skipped, and an empty result drops the action.
                val links = this.entities.mapNotNull { it.toLink() }
                    .takeIf { it.isNotEmpty() }
                    ?: return null
                LinkEvent.MultipleLink.Highlighted(links)
            }

            else -> null
        }
    }

    private fun LivestreamEntity.toLink(): Interaction.Link? {
        return if (this is LivestreamEntity.LinkEntity) {
            // Qualified to read the class's field from inside the entity extension.
            this@LinkEventsRepositoryReplayImpl.links.find { it.id == this.id }
                ?.copy(this.id)
        } else {
            null
        }
    }

    internal fun ReplayEvent<LivestreamReplayAction>.toLinkEvent(): LinkEvent? {
        return when (this) {
            is ReplayEvent.NewEvent -> this.data.mapToLinkEvent()
            is ReplayEvent.ResetEvent -> this.previousData.toResetLinkEvent()
        }
    }

    private fun List<LivestreamReplayAction>.toResetLinkEvent(): LinkEvent {
        // Replays the actions from the last highlight onward to collect the links that are still highlighted
        val convertedLinkEvents = this.mapNotNull { it.mapToLinkEvent() }
        // For example, events H(a), U(a), H(b), U(c) give index 2, so only H(b) and U(c) are
        // replayed and the result holds b alone.
        val indexOfLastPinned = convertedLinkEvents.indexOfLast { it is LinkEvent.SingleLink.Highlighted || it is LinkEvent.MultipleLink.Highlighted }
        val activeLinkEvents = if (indexOfLastPinned == -1) {
            // With no highlight at all, nothing is replayed and the reset carries an empty list.
            null
        } else {
            convertedLinkEvents.subList(indexOfLastPinned, convertedLinkEvents.size)
        }
        // Keyed by link id, so a link highlighted twice appears once, and an unhighlight of an
        // absent id does nothing.
        val uniquePinnedRows = mutableMapOf<String, Interaction.Link>()
        activeLinkEvents?.forEach {
            when (it) {
                is LinkEvent.SingleLink.Highlighted -> uniquePinnedRows[it.link.id] = it.link
                is LinkEvent.SingleLink.UnHighlighted -> uniquePinnedRows.remove(it.link.id)
                is LinkEvent.MultipleLink.Highlighted -> uniquePinnedRows.putAll(it.links.associateBy { link -> link.id })
                else -> {}
            }
        }
        return if (uniquePinnedRows.isNotEmpty()) {
            LinkEvent.Reset(uniquePinnedRows.values.toMutableList())
        } else {
            LinkEvent.Reset(emptyList())
        }
    }

    override suspend fun observeEvents(): Flow<LinkEvent> {
        // Must run before the flow is mapped, since each mapping looks up links.
        loadLinks()
        return replayActionsRepository.actionsFlow.mapNotNull { it.toLinkEvent() }
    }
}
