/*
 * Turns entity highlight changes into product highlight events for the wrapped collector, reading
 * the player version from the data source. A change that carries product entities gives a single,
 * multi or reset product event. When it carries none, players other than V2 get an empty
 * ResetEvent and V2 players get nothing. Empty and ignored events never emit.
 */
package com.zendevia.channelconn.internal.product

import com.zendevia.channelconn.LivestreamEntity
import com.zendevia.channelconn.internal.entity.ClearedEvent
import com.zendevia.channelconn.internal.entity.EmptyEntityEvent
import com.zendevia.channelconn.internal.entity.EntityChange
import com.zendevia.channelconn.internal.entity.EntityHighlightedEvent
import com.zendevia.channelconn.internal.entity.EntityIgnored
import com.zendevia.channelconn.internal.entity.EntityUnhighlightedEvent
import com.zendevia.channelconn.internal.entity.EntityUpdated
import com.zendevia.channelconn.internal.entity.HighlightedEntitiesEvent
import com.zendevia.channelconn.product.LivestreamProductHighlightEvent
import com.zendevia.common.player.LivestreamPlayerVersion
import kotlinx.coroutines.flow.FlowCollector

internal class HighlightEventCollector(
    private val collector: FlowCollector<LivestreamProductHighlightEvent>,
    private val dataSource: ProductDataSource
) : FlowCollector<EntityChange> {
    override suspend fun emit(value: EntityChange) {
        // Every branch yields an event or null, and the trailing also emits only non-null results,
        // so each input causes at most one downstream emit.
        when (value) {
            is EntityHighlightedEvent -> when (val highlightedEntity = value.entity) {
                is LivestreamEntity.ProductEntity -> LivestreamProductHighlightEvent.SingleEvent.Highlighted(highlightedEntity)
                else -> if (dataSource.playerVersion != LivestreamPlayerVersion.V2) LivestreamProductHighlightEvent.ResetEvent(emptyList()) else null
            }
            is EntityUnhighlightedEvent -> when (val unhighlightedEntity = value.entity) {
                is LivestreamEntity.ProductEntity -> LivestreamProductHighlightEvent.SingleEvent.UnHighlighted(unhighlightedEntity)
                else -> if (dataSource.playerVersion != LivestreamPlayerVersion.V2) LivestreamProductHighlightEvent.ResetEvent(emptyList()) else null
            }
            is ClearedEvent -> if (value.entities.any { it is LivestreamEntity.ProductEntity }) {
                // A ClearedEvent is reported as a highlight: exactly one product gives
                // SingleEvent.Highlighted, and two or more give MultiEvent.Highlighted, e.g. [A,
                // other, B] gives MultiEvent.Highlighted([A, B]).
                value.entities.filterIsInstance<LivestreamEntity.ProductEntity>().let { productEntities ->
                    if (productEntities.size == 1) LivestreamProductHighlightEvent.SingleEvent.Highlighted(productEntities.first())
                    else LivestreamProductHighlightEvent.MultiEvent.Highlighted(productEntities)
                }
            } else if (dataSource.playerVersion != LivestreamPlayerVersion.V2) LivestreamProductHighlightEvent.ResetEvent(emptyList()) else null
            is EntityUpdated -> if (value.entities.any { it is LivestreamEntity.ProductEntity }) {
                // An EntityUpdated is reported as an unhighlight, with the same
                // single-versus-multi split by product count as the cleared branch.
                value.entities.filterIsInstance<LivestreamEntity.ProductEntity>().let { productEntities ->
                    if (productEntities.size == 1) LivestreamProductHighlightEvent.SingleEvent.UnHighlighted(productEntities.first())
                    else LivestreamProductHighlightEvent.MultiEvent.UnHighlighted(productEntities)
                }
            } else if (dataSource.playerVersion != LivestreamPlayerVersion.V2) LivestreamProductHighlightEvent.ResetEvent(emptyList()) else null
            is HighlightedEntitiesEvent -> if (value.highlightedEntities.any { it is LivestreamEntity.ProductEntity }) {
                // The full highlighted set becomes a ResetEvent of only its products, so
                // non-product entities in the set are left out of the list.
                LivestreamProductHighlightEvent.ResetEvent(value.highlightedEntities.filterIsInstance<LivestreamEntity.ProductEntity>())
            } else if (dataSource.playerVersion != LivestreamPlayerVersion.V2) LivestreamProductHighlightEvent.ResetEvent(emptyList()) else null
            is EmptyEntityEvent, is EntityIgnored -> null
        }?.also { event ->
            collector.emit(event)
        }
    }
}
