/*
 * Turns the data source's link lists and highlight events into domain LinkEvents. Initial and
 * newly added links feed a growing set of known links. Whenever either stream emits, the latest
 * highlight event is resolved against that set, and results of null are dropped. Entities are
 * matched to links by id and copied into Interaction.Link values.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.link.data

import com.zendevia.channelconn.LivestreamEntity
import com.zendevia.channelconn.link.LivestreamLink
import com.zendevia.channelconn.link.LivestreamLinkDataSource
import com.zendevia.channelconn.link.LivestreamLinkHighlightEvent
import com.zendevia.common.Interaction
import com.zendevia.player.common.widget.link.domain.LinkEventsRepository
import com.zendevia.player.common.widget.link.domain.model.LinkEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

internal class LinkEventsRepositoryLiveImpl(
    private val livestreamLinkDataSource: LivestreamLinkDataSource,
) : LinkEventsRepository {

    /**
     * This set is shared by every collector of observeEvents and is never cleared, so links stay
     * known after later lists arrive, and duplicates collapse by equality.
     */
    private val links: MutableSet<LivestreamLink> = mutableSetOf()
    /**
     * Initial lists pass through unchanged, and each new link is wrapped as a one-item list so
     * both kinds feed addAll.
     */
    private val linksFlow = merge(
        livestreamLinkDataSource.initialLinksFlow,
        livestreamLinkDataSource.newLinkFlow.map { listOf(it) }
    )

    override suspend fun observeEvents(): Flow<LinkEvent> = linksFlow
        .combine(livestreamLinkDataSource.linkHighlightEventFlow) { newInteractionList, linkHighlightEvent ->
            links.addAll(newInteractionList)

            // combine waits until both flows have emitted once, then reruns on every emission from
            // either, so a newly added link re-emits the last highlight event.
            linkHighlightEvent.toLinkEvent(links.toList())
        }.filterNotNull()

    /**
     * Unhandled event subtypes map to null, which observeEvents filters out.
     */
    private fun LivestreamLinkHighlightEvent.toLinkEvent(links: List<LivestreamLink>): LinkEvent? = when (this) {
        is LivestreamLinkHighlightEvent.SingleEvent.Highlighted -> toSingleHighlightEvent(links)
        is LivestreamLinkHighlightEvent.SingleEvent.UnHighlighted -> toSingleUnHighlightEvent(links)
        is LivestreamLinkHighlightEvent.MultiEvent.Highlighted -> toMultipleHighlightEvent(links)
        is LivestreamLinkHighlightEvent.ResetEvent -> toLinkResetEvent(links)
        else -> null
    }

    private fun LivestreamLinkHighlightEvent.SingleEvent.Highlighted.toSingleHighlightEvent(
        links: List<LivestreamLink>,
    ): LinkEvent.SingleLink.Highlighted? = this.linkEntity
        .toLink(links)
        ?.let {
            LinkEvent.SingleLink.Highlighted(it)
        }

    private fun LivestreamLinkHighlightEvent.SingleEvent.UnHighlighted.toSingleUnHighlightEvent(
        links: List<LivestreamLink>,
    ): LinkEvent.SingleLink.UnHighlighted? = this.linkEntity
        .toLink(links)
        ?.let { LinkEvent.SingleLink.UnHighlighted(it) }

    private fun LivestreamLinkHighlightEvent.MultiEvent.Highlighted.toMultipleHighlightEvent(
        links: List<LivestreamLink>,
    ): LinkEvent.MultipleLink {
        // Entities with no known link are dropped rather than failing the event, so Highlighted
        // may carry an empty list.
        return linkEntities.mapNotNull { it.toLink(links) }
            .let(LinkEvent.MultipleLink::Highlighted)
    }

    private fun LivestreamLinkHighlightEvent.ResetEvent.toLinkResetEvent(
        links: List<LivestreamLink>,
    ): LinkEvent.Reset = highlightedLinkEntity.mapNotNull { it.toLink(links) }.let(LinkEvent::Reset)

    private fun LivestreamLink.toLivestreamLink(): Interaction.Link = Interaction.Link(
        id = id,
        prompt = prompt,
        url = url,
    )

    /**
     * Only a LinkEntity can match, by id against the known links, and the first match wins. Other
     * entity kinds give null.
     */
    private fun LivestreamEntity.toLink(links: List<LivestreamLink>): Interaction.Link? {
        return when (this) {
            is LivestreamEntity.LinkEntity -> links.find { it.id == this.id }?.toLivestreamLink()
            else -> null
        }
    }
}
