/*
 * Exposes link data as three cold flows. New links and the initial link list both read the socket
 * manager's message stream, while highlight events read the entity repository's highlight stream.
 * Each wrapper class only forwards collect to its upstream with a newly built collector, so every
 * subscriber gets its own mapping and no state is shared between collections.
 */
package com.zendevia.channelconn.internal.link

import com.zendevia.channelconn.internal.MessageObservable
import com.zendevia.channelconn.internal.LivestreamMessage
import com.zendevia.channelconn.internal.LivestreamWebSocketManager
import com.zendevia.channelconn.internal.entity.EntityChange
import com.zendevia.channelconn.internal.entity.EntityEventRepository
import com.zendevia.channelconn.link.LivestreamLink
import com.zendevia.channelconn.link.LivestreamLinkDataSource
import com.zendevia.channelconn.link.LivestreamLinkHighlightEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LivestreamLinkDataSourceImpl(
    messageObservable: MessageObservable,
    livestreamEntityDataSource: EntityEventRepository
) : LivestreamLinkDataSource {

    /**
     * Both socket-backed flows need messageObservable to be a LivestreamWebSocketManager, because
     * another implementation fails the cast while the data source is being built.
     */
    override val newLinkFlow: Flow<LivestreamLink> = LinkMappedFlow(
        flow = (messageObservable as LivestreamWebSocketManager).messageFlow,
        dataSource = this
    )
    override val initialLinksFlow: Flow<List<LivestreamLink>> = LinkFilteredFlow(
        flow = (messageObservable as LivestreamWebSocketManager).messageFlow,
        dataSource = this
    )
    override val linkHighlightEventFlow: Flow<LivestreamLinkHighlightEvent> = LinkTransformedFlow(
        flow = livestreamEntityDataSource.highlightFlow,
        dataSource = this
    )

    companion object {
        // LinkListCollector accepts only event types in this list. Its inner check still compares
        // against "phx_reply" alone, so a type added here is also dropped unless that check
        // changes.
        internal val REPLY_TOPICS = listOf(
            "phx_reply"
        )
    }
}

/** Maps "create_interaction" messages to newly created links. */
internal class LinkMappedFlow(
    private val flow: Flow<LivestreamMessage>,
    private val dataSource: LivestreamLinkDataSourceImpl
) : Flow<LivestreamLink> {
    override suspend fun collect(collector: FlowCollector<LivestreamLink>) {
        flow.collect(LinkCreateCollector(collector, dataSource))
    }
}

/** Maps reply messages to the initial list of links. */
internal class LinkFilteredFlow(
    private val flow: Flow<LivestreamMessage>,
    private val dataSource: LivestreamLinkDataSourceImpl
) : Flow<List<LivestreamLink>> {
    override suspend fun collect(collector: FlowCollector<List<LivestreamLink>>) {
        flow.collect(LinkListCollector(collector, dataSource))
    }
}

/** Maps entity changes to link highlight events. */
internal class LinkTransformedFlow(
    private val flow: Flow<EntityChange>,
    private val dataSource: LivestreamLinkDataSourceImpl
) : Flow<LivestreamLinkHighlightEvent> {
    /**
     * Collection suspends for as long as the entity highlight stream runs. Each change passes
     * through LinkHighlightCollector before anything reaches the caller.
     */
    override suspend fun collect(collector: FlowCollector<LivestreamLinkHighlightEvent>) {
        flow.collect(LinkHighlightCollector(collector, dataSource))
    }
}
