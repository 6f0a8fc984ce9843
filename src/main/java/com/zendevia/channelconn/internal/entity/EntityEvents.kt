package com.zendevia.channelconn.internal.entity

import com.zendevia.channelconn.LivestreamEntity
import com.zendevia.channelconn.internal.LivestreamMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** A change of the highlighted entities, as [HighlightEventCollector] reads it off the channel. */
internal sealed interface EntityChange

internal data class EntityHighlightedEvent(val entity: LivestreamEntity) : EntityChange

internal data class EntityUnhighlightedEvent(val entity: LivestreamEntity) : EntityChange

/** Several entities highlighted at once. */
internal data class ClearedEvent(val entities: List<LivestreamEntity>) : EntityChange

/** Several entities unhighlighted at once. */
internal data class EntityUpdated(val entities: List<LivestreamEntity>) : EntityChange

/** A collection of several giveaways. */
internal data class EntityIgnored(val entities: List<LivestreamEntity>) : EntityChange

/** A collection of one giveaway. */
internal data class EmptyEntityEvent(val entity: LivestreamEntity) : EntityChange

/** A change of the disabled entities, as [DisabledEventCollector] reads it off the channel. */
internal sealed interface DisableEntityEvent

internal data class EnabledEntityEvent(val entity: LivestreamEntity) : DisableEntityEvent

/** What an interaction sent through [EntityEventRepository.sendInteraction] got. */
internal sealed interface InteractResult

/** The server took the interaction. */
internal object HighlightResult : InteractResult

/** There was no connection to send it on. */
internal object DisabledResult : InteractResult

/** No reply came in time. */
internal object EnabledResult : InteractResult

/** The channel's messages as highlight changes. */
internal class EntityMappedFlow(
    private val upstream: Flow<LivestreamMessage>,
    private val repository: EntityEventRepository,
) : Flow<EntityChange> {
    override suspend fun collect(collector: FlowCollector<EntityChange>) {
        upstream.collect(HighlightEventCollector({ collector.emit(it as EntityChange) }, repository))
    }
}

/** The channel's messages as disable changes. */
internal class EntityFilteredFlow(
    private val upstream: Flow<LivestreamMessage>,
    private val repository: EntityEventRepository,
) : Flow<DisableEntityEvent> {
    override suspend fun collect(collector: FlowCollector<DisableEntityEvent>) {
        upstream.collect(DisabledEventCollector({ collector.emit(it as DisableEntityEvent) }, repository))
    }
}
