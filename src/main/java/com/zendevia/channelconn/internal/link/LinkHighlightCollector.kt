/*
 * Keeps only the entity highlight changes that involve links and wraps them as link highlight
 * events for one downstream collector, which LinkTransformedFlow creates per collection. A change
 * with no link entity emits nothing, and neither does an updated, ignored or empty-entity change.
 */
package com.zendevia.channelconn.internal.link

import com.zendevia.channelconn.LivestreamEntity
import com.zendevia.channelconn.internal.entity.ClearedEvent
import com.zendevia.channelconn.internal.entity.EmptyEntityEvent
import com.zendevia.channelconn.internal.entity.EntityChange
import com.zendevia.channelconn.internal.entity.EntityHighlightedEvent
import com.zendevia.channelconn.internal.entity.EntityIgnored
import com.zendevia.channelconn.internal.entity.EntityUnhighlightedEvent
import com.zendevia.channelconn.internal.entity.EntityUpdated
import com.zendevia.channelconn.internal.entity.HighlightedEntitiesEvent
import com.zendevia.channelconn.link.LivestreamLinkHighlightEvent
import kotlinx.coroutines.flow.FlowCollector

internal class LinkHighlightCollector(
    private val downstream: FlowCollector<LivestreamLinkHighlightEvent>,
    private val dataSource: LivestreamLinkDataSourceImpl
) : FlowCollector<EntityChange> {

    override suspend fun emit(value: EntityChange) {
        // This when is an expression with no else branch, so it must name every EntityChange
        // subtype, and adding a subtype forces a choice here.
        val event = when (value) {
            is EntityHighlightedEvent -> {
                val entity = value.entity
                if (entity is LivestreamEntity.LinkEntity) {
                    LivestreamLinkHighlightEvent.SingleEvent.Highlighted(
                        linkEntity = entity
                    )
                } else null
            }

            is EntityUnhighlightedEvent -> {
                val entity = value.entity
                if (entity is LivestreamEntity.LinkEntity) {
                    LivestreamLinkHighlightEvent.SingleEvent.UnHighlighted(
                        linkEntity = entity
                    )
                } else null
            }

            is ClearedEvent -> {
                // A mixed list keeps only its links. A cleared change carrying two links and one
                // other entity emits a multi event with just the two links, and a change with no
                // links emits nothing.
                if (value.entities.any { it is LivestreamEntity.LinkEntity }) {
                    LivestreamLinkHighlightEvent.MultiEvent.Highlighted(
                        linkEntities = value.entities.filterIsInstance<LivestreamEntity.LinkEntity>()
                    )
                } else null
            }

            is HighlightedEntitiesEvent -> {
                // The filtering matches the branch above, but here the current highlighted set
                // becomes a reset event that carries only its link entities.
                if (value.highlightedEntities.any { it is LivestreamEntity.LinkEntity }) {
                    LivestreamLinkHighlightEvent.ResetEvent(
                        highlightedLinkEntity = value.highlightedEntities.filterIsInstance<LivestreamEntity.LinkEntity>()
                    )
                } else null
            }
            is EmptyEntityEvent, is EntityUpdated, is EntityIgnored -> null
        }
        event?.let {
            downstream.emit(it)
        }
    }
}
