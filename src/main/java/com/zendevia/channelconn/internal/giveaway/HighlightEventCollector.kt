/*
 * Turns entity changes into giveaway highlight events. Single-entity changes become Launched,
 * Highlighted or UnHighlighted when the entity is a giveaway. A highlighted-entities snapshot
 * becomes a ResetEvent for its first giveaway. Any change that yields null emits nothing,
 * including cleared, ignored and updated changes.
 */
package com.zendevia.channelconn.internal.giveaway

import com.zendevia.channelconn.giveaway.LivestreamGiveawayHighlightEvent
import com.zendevia.channelconn.internal.entity.EmptyEntityEvent
import com.zendevia.channelconn.internal.entity.EntityChange
import com.zendevia.channelconn.internal.entity.EntityHighlightedEvent
import com.zendevia.channelconn.internal.entity.EntityUnhighlightedEvent
import com.zendevia.channelconn.internal.entity.HighlightedEntitiesEvent
import com.zendevia.channelconn.internal.entity.ClearedEvent
import com.zendevia.channelconn.internal.entity.EntityIgnored
import com.zendevia.channelconn.internal.entity.EntityUpdated
import com.zendevia.channelconn.LivestreamEntity
import kotlinx.coroutines.flow.FlowCollector

internal class HighlightEventCollector(
    private val downstream: FlowCollector<LivestreamGiveawayHighlightEvent>,
    private val dataSource: GiveawayDataSource,
) : FlowCollector<EntityChange> {
    /**
     * The when lists every EntityChange kind without else, so a new kind fails to compile until it
     * is mapped here.
     */
    override suspend fun emit(value: EntityChange) =
        when (value) {
            is EmptyEntityEvent -> {
                (value.entity as? LivestreamEntity.GiveawayEntity)?.let {
                    // Non-giveaway entities yield null in this and the next two branches.
                    LivestreamGiveawayHighlightEvent.SingleEvent.Launched(it)
                }
            }
            is EntityHighlightedEvent -> {
                (value.entity as? LivestreamEntity.GiveawayEntity)?.let {
                    LivestreamGiveawayHighlightEvent.SingleEvent.Highlighted(it)
                }
            }
            is EntityUnhighlightedEvent -> {
                (value.entity as? LivestreamEntity.GiveawayEntity)?.let {
                    LivestreamGiveawayHighlightEvent.SingleEvent.UnHighlighted(it)
                }
            }
            is HighlightedEntitiesEvent -> {
                value.highlightedEntities.mapNotNull {
                    // Only the first giveaway counts: for a poll, then giveaway A, then giveaway
                    // B, the reset carries A; a list with no giveaway emits nothing.
                    it as? LivestreamEntity.GiveawayEntity
                }.firstOrNull()?.let {
                    LivestreamGiveawayHighlightEvent.ResetEvent(it)
                }
            }
            is ClearedEvent, is EntityIgnored, is EntityUpdated -> {
                null
            }
        }?.let {
            // Suspends until downstream has handled the event.
            downstream.emit(it)
        } ?: Unit
}
